package unnamed;

public final class ViewFactory {
    /**
     * Returns a new ue3 on every call; no instance is cached or shared.
     */
    public static final ve3 create() {
        return new ue3();
    }
}
