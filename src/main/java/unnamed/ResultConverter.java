package unnamed;

public abstract class ResultConverter {
    /**
     * Only wraps the clock with Result.of.
     */
    public static Result convert(Clock clock) {
        return Result.of(clock);
    }
}
