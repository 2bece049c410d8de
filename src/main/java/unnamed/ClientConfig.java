/*
 * An empty configuration type with an empty nested Settings type; neither one holds any state.
 */
package unnamed;

/**
 * Stands in for the configuration type of the unknown library that ConnectionHolder holds.
 */
public final class ClientConfig {
    public static final class Settings {
    }
}
