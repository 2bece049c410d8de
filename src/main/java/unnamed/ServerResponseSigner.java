package unnamed;

/**
 * Stands in for the signer of the unknown library whose request text RequestBuilderFactory builds.
 */
public interface ServerResponseSigner {
}
