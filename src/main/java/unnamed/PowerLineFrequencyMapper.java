/*
 * Converts between fixed lowercase strings and AntiBandingMode singletons, mapping "off", "50hz",
 * "60hz" and "auto" each way.
 */
package unnamed;

import io.fotoapparat.parameter.AntiBandingMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class PowerLineFrequencyMapper {
    /**
     * The match is exact and case-sensitive, so "50Hz" or " auto" returns null. Callers must
     * handle null as well as the four modes.
     */
    public static final AntiBandingMode fromString(String value) {
        // A null argument throws here, before the switch runs.
        Intrinsics.checkParameterIsNotNull(value, "receiver$0");
        switch(value) {
            case "off":
                return AntiBandingMode.None.INSTANCE;
            case "50hz":
                return AntiBandingMode.HZ50.INSTANCE;
            case "60hz":
                return AntiBandingMode.HZ60.INSTANCE;
            case "auto":
                return AntiBandingMode.Auto.INSTANCE;
            default:
                break;
        }

        return null;
    }

    /**
     * Inverse of fromString for the four known values: toString(fromString("60hz")) is "60hz". Any
     * other AntiBandingMode throws NoWhenBranchMatchedException.
     */
    public static final String toString(AntiBandingMode mode) {
        Intrinsics.checkParameterIsNotNull(mode, "receiver$0");
        String result;
        // Compares by equality with each singleton in turn; only None reaches the last else branch
        // without throwing.
        if (Intrinsics.areEqual(mode, AntiBandingMode.Auto.INSTANCE)) {
            result = "auto";
        } else if (Intrinsics.areEqual(mode, AntiBandingMode.HZ50.INSTANCE)) {
            result = "50hz";
        } else if (Intrinsics.areEqual(mode, AntiBandingMode.HZ60.INSTANCE)) {
            result = "60hz";
        } else {
            if (!Intrinsics.areEqual(mode, AntiBandingMode.None.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }

            result = "off";
        }

        return result;
    }
}
