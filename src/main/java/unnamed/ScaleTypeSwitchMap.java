package unnamed;

public final class ScaleTypeSwitchMap {

    /**
     * Indexed by ScaleType ordinal. Modes not listed below keep the value 0.
     */
    public static final int[] SWITCH_MAP = new int[ScaleType.values().length];

    static {
        SWITCH_MAP[ScaleType.CenterInside.ordinal()] = 1;
        SWITCH_MAP[ScaleType.CenterCrop.ordinal()] = 2;
    }
}
