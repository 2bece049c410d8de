/*
 * Holds the service that a delayed task works for and leaves the work itself to execute, which
 * subclasses implement.
 */
package unnamed;

/**
 * Stands in for Play services measurement's package-private delayed runnable base
 * (measurement.internal.zzan) that DelayedUploadRunnable extends.
 */
public abstract class BaseRunnable {
    public final AppMeasurementService service;

    public BaseRunnable(AppMeasurementService service) {
        this.service = service;
    }

    public abstract void execute();
}
