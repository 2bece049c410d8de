package unnamed;

public final class ConnectionHolder {
    public ClientConfig.Settings config;
    public Client client;

    /**
     * These accessors read the fields directly. Both fields stay null until assigned.
     */
    public static final Client getClient(ConnectionHolder holder) {
        return holder.client;
    }

    public static final ClientConfig.Settings getConfig(ConnectionHolder holder) {
        return holder.config;
    }

    public final void connect() {
        throw null;
    }
}
