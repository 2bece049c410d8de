package unnamed;

public final class PowerLineFrequencyMapper {
    /**
     * Only these exact lowercase strings match. Anything else, such as "50Hz", returns null.
     */
    public static final ChannelFilter fromString(String $this$toPowerLineFrequency) {
        Checks.checkParameter($this$toPowerLineFrequency, "receiver$0");
        switch($this$toPowerLineFrequency) {
            case "off":
                return ChannelFilter.Off.INSTANCE;
            case "50hz":
                return ChannelFilter.Hz50.INSTANCE;
            case "60hz":
                return ChannelFilter.Hz60.INSTANCE;
            case "auto":
                return ChannelFilter.Auto.INSTANCE;
            default:
                break;
        }

        return null;
    }

    /**
     * Inverse of fromString for the four known values: toString(fromString("60hz")) is "60hz". Any
     * other ChannelFilter throws UnmatchedBranchException.
     */
    public static final String toString(ChannelFilter $this$toRawString) {
        Checks.checkParameter($this$toRawString, "receiver$0");
        String result;
        if (Checks.equal($this$toRawString, ChannelFilter.Auto.INSTANCE)) {
            result = "auto";
        } else if (Checks.equal($this$toRawString, ChannelFilter.Hz50.INSTANCE)) {
            result = "50hz";
        } else if (Checks.equal($this$toRawString, ChannelFilter.Hz60.INSTANCE)) {
            result = "60hz";
        } else {
            if (!Checks.equal($this$toRawString, ChannelFilter.Off.INSTANCE)) {
                throw new UnmatchedBranchException();
            }

            result = "off";
        }

        return result;
    }
}
