package unnamed;

public final class ServiceConnectTask implements Runnable {
    public final ServiceConnector service;
    public final RemoteService connection;

    public ServiceConnectTask(ServiceConnector service, RemoteService connection) {
        this.service = service;
        this.connection = connection;
    }

    @Override
    public final void run() {
        // Both the connecting flag and the callback change under the connector's lock.
        // onServiceConnected is skipped when the client already reports itself connected.
        synchronized (this.service) {
            ServiceConnector.setConnecting(this.service, false);
            if (!this.service.client.isConnected()) {
                this.service.client.host.getLogger().verbose().log("Connected to service");
                this.service.client.onServiceConnected(this.connection);
            }

        }
    }
}
