package unnamed;

/**
 * Stands in for the input of the unknown library's mappers that TypeMappers hands out.
 */
public interface MappingInput {
}
