package unnamed;

/**
 * Stands in for the clock value that FlagsProvider supplies.
 */
public final class Clock2 {
    public static long now() {
        return System.currentTimeMillis();
    }
}
