/*
 * Pairs the service connector with a flag marking a connection in progress.
 */
package unnamed;

/**
 * Stands in for the package-private parts of Play services measurement's service connection
 * (measurement.internal.zzjy) that ServiceConnectTask and BindComponentRunnable reach: its client
 * and its connecting flag.
 */
public class MeasurementServiceConnection {
    public final ServiceConnector connector;
    /**
     * volatile, so a change made on one thread is seen by the others; it does not make a check
     * followed by a set atomic.
     */
    public volatile boolean connecting;

    public MeasurementServiceConnection(ServiceConnector connector) {
        this.connector = connector;
    }
}
