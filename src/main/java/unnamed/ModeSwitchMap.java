package unnamed;

/**
 * Maps {@link PlayMode} constants to switch case indices.
 */
public final class ModeSwitchMap {
    /**
     * Cases start at 1, so an entry of 0 marks a PlayMode constant with no case. The array has
     * one slot per constant.
     */
    public static final int[] $SwitchMap$unnamed$PlayMode = new int[PlayMode.values().length];

    static {
        $SwitchMap$unnamed$PlayMode[PlayMode.CLOSE.ordinal()] = 1;
        $SwitchMap$unnamed$PlayMode[PlayMode.AUTO.ordinal()] = 2;
        $SwitchMap$unnamed$PlayMode[PlayMode.HIGH.ordinal()] = 3;
        $SwitchMap$unnamed$PlayMode[PlayMode.LOW.ordinal()] = 4;
    }
}
