/*
 * Builds each flag with its name, two defaults and a provider, passes it through register to join
 * the shared list, and keeps it in a static field.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Play services measurement's flag registry (measurement.internal.zzeg): the flags
 * that the measurement copies read, and the list that FlagCache refreshes together.
 */
public final class FlagRegistry {
    /**
     * Declared before the flags because static fields start in source order; a flag declared above
     * it would call register while the list is still null.
     */
    public static final List<FlagCache> flags = new ArrayList<>();

    public static final FlagCache<Long> longFlag = register(new FlagCache<Long>("measurement.long_flag", 0L, 0L, FlagsProvider.INSTANCE, null));

    public static final FlagCache<Boolean> booleanFlag = register(new FlagCache<Boolean>("measurement.boolean_flag", false, false, null, null));

    public static <V> FlagCache<V> register(FlagCache<V> flag) {
        flags.add(flag);
        return flag;
    }

    /**
     * Returns the list field itself, so a caller's changes reach the registry.
     */
    public static List<FlagCache> allFlags() {
        return flags;
    }
}
