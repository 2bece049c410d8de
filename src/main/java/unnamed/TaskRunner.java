/*
 * Holds the measurement service and declares three event operations: preparing an event, and two
 * ways of logging it with its app metadata. The static helpers let a caller holding a runner read
 * its service or reach the legacy logger, while subclasses decide what each operation does.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

/**
 * Stands in for the package-private parts of Play services measurement's service binder
 * (measurement.internal.zzgv) that DeferredStoreTask calls: preparing an event, and the two ways
 * of storing it.
 */
public abstract class TaskRunner {
    public final AppMeasurementService service;

    public TaskRunner(AppMeasurementService service) {
        this.service = service;
    }

    public static AppMeasurementService getService(TaskRunner runner) {
        return runner.service;
    }

    public static void logEventLegacy(TaskRunner runner, zzau event, zzq appMetadata) {
        runner.logEventLegacy(event, appMetadata);
    }

    public abstract zzau prepareEvent(zzau event, zzq appMetadata);

    public abstract void logEvent(zzau event, zzq appMetadata);

    public abstract void logEventLegacy(zzau event, zzq appMetadata);
}
