/*
 * Returns the mapper function that FilterFactory supplies for an int value.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TypeMappers {
    public static final Function1<MappingInput, Integer> createMapping(int value) {
        return FilterFactory.mapperFor(value);
    }
}
