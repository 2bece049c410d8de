package unnamed;

/**
 * Maps {@link LevelMode} constants to switch case indices.
 */
public final class ModeSwitchMap {
    /**
     * Cases start at 1, so an entry of 0 marks a LevelMode constant with no case. The array has
     * one slot per constant.
     */
    public static final int[] $SwitchMap$unnamed$LevelMode = new int[LevelMode.values().length];

    static {
        $SwitchMap$unnamed$LevelMode[LevelMode.CLOSE.ordinal()] = 1;
        $SwitchMap$unnamed$LevelMode[LevelMode.AUTO.ordinal()] = 2;
        $SwitchMap$unnamed$LevelMode[LevelMode.HIGH.ordinal()] = 3;
        $SwitchMap$unnamed$LevelMode[LevelMode.LOW.ordinal()] = 4;
    }
}
