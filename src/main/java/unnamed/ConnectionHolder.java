/*
 * Holds a client together with its settings object.
 */
package unnamed;

public final class ConnectionHolder {
    public ClientConfig.Settings config;
    public Client client;

    public final void connect() {
        throw null;
    }
}
