package unnamed;

public final class ScaleTypeSwitchMap {

    /**
     * Indexed by ScaleMode ordinal. Modes not listed below keep the value 0.
     */
    public static final int[] SWITCH_MAP = new int[ScaleMode.values().length];

    static {
        SWITCH_MAP[ScaleMode.CenterInside.ordinal()] = 1;
        SWITCH_MAP[ScaleMode.CenterCrop.ordinal()] = 2;
    }
}
