/*
 * Makes constant mappers: the function returned for a type ignores its MappingInput and yields
 * that same int on every call.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Stands in for the unknown library's mapper factory that TypeMappers calls: the mapper for a type
 * answers that type for every input.
 */
public final class FilterFactory {
    public static Function1<MappingInput, Integer> mapperFor(int type) {
        return input -> type;
    }
}
