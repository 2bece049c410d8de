/*
 * Pairs each speed with its factor and the text shown for it. Because the ordinal follows the
 * factor, values() lists the speeds in ascending order.
 */
package unnamed;

/**
 * The playback speeds an HLS viewer can pick, slowest first; value is the player's speed factor.
 */
public enum PlaybackSpeed {
    /**
     * Label and factor agree; for example, X0_75 is 0.75f and is shown as 0.75X.
     */
    X0_5(0.5f, "0.5X"),
    X0_75(0.75f, "0.75X"),
    X1(1.0f, "1.0X"),
    X1_25(1.25f, "1.25X"),
    X1_5(1.5f, "1.5X"),
    X2(2.0f, "2.0X");

    private final float value;
    private final String label;

    PlaybackSpeed(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public final float getValue() {
        return this.value;
    }

    public final String getLabel() {
        return this.label;
    }
}
