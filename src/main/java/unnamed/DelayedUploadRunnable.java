/*
 * Runs one delayed upload pass: it prepares the upload controller, logs the start through the app
 * measurement logger, then uploads whatever is pending through the controller's uploader.
 */
package unnamed;

public final class DelayedUploadRunnable extends BaseRunnable {
    public final UploadController uploadController;

    @Override
    public final void execute() {
        this.uploadController.prepare();
		this.uploadController.environment.getAppMeasurement().getLogger().info("Starting upload from DelayedRunnable");
        this.uploadController.uploader.uploadPending();
    }

    public DelayedUploadRunnable(UploadController uploadController, AppMeasurementService taskContext) {
        super(taskContext);
        this.uploadController = uploadController;
    }
}
