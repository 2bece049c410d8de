package unnamed;

public final class FlagsProvider implements ValueSupplier {

    public static final FlagsProvider INSTANCE = new FlagsProvider();

    /**
     * Returns WallClock.now() afresh on every call; nothing is cached.
     */
    @Override
    public final Object get() {
        return WallClock.now();
    }

}
