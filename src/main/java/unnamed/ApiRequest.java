package unnamed;

/**
 * Stands in for the request of the unknown library whose text RequestBuilderFactory builds.
 */
public interface ApiRequest {
}
