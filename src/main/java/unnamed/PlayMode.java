/*
 * Names four video choices, each tied to a fixed string that serves as its stored value.
 */
package unnamed;

/**
 * The video a viewer of an RTC room asks for: none (video closed), automatic, the high stream or
 * the low stream. The storage key is what LivePreferences keeps.
 */
public enum PlayMode {
    CLOSE("close"),
    AUTO("auto"),
    HIGH("high"),
    LOW("low");

    /**
     * Must stay unique, because toPlayMode returns the first mode whose key matches.
     */
    private final String storageKey;

    PlayMode(String storageKey) {
        this.storageKey = storageKey;
    }

    public final String getStorageKey() {
        return this.storageKey;
    }
}
