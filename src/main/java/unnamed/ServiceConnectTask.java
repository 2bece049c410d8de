/*
 * Completes a measurement service connection on a later run, under the service's lock.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzej;

public final class ServiceConnectTask implements Runnable {
    public final MeasurementServiceConnection service;
    public final zzej connection;

    public ServiceConnectTask(MeasurementServiceConnection service, zzej connection) {
        this.service = service;
        this.connection = connection;
    }

    @Override
    public final void run() {
        // Clears connecting under the same lock that guards it, and then hands over the connection
        // only when the connector is not already connected, so a duplicate arrival is ignored.
        synchronized (this.service) {
            this.service.connecting = false;
            if (!this.service.connector.isConnected()) {
                this.service.connector.runtime.getLogger().verbose().log("Connected to service");
                this.service.connector.onServiceConnected(this.connection);
            }

        }
    }
}
