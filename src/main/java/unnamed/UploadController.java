/*
 * Holds two measurement service references, one as environment and one as uploader, and leaves
 * prepare() to subclasses; the two may be the same object.
 */
package unnamed;

/**
 * Stands in for the package-private parts of Play services measurement's upload controller
 * (measurement.internal.zzks) that DelayedUploadRunnable reaches.
 */
public abstract class UploadController {
    public final AppMeasurementService environment;
    public final AppMeasurementService uploader;

    public UploadController(AppMeasurementService environment, AppMeasurementService uploader) {
        this.environment = environment;
        this.uploader = uploader;
    }

    public abstract void prepare();
}
