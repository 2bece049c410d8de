package unnamed;

/**
 * Stands in for the client type of the unknown library that ConnectionHolder holds.
 */
public interface Client {
}
