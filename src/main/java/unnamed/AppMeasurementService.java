/*
 * The service-side view of measurement: its runtime, worker, utilities, clock and config. It can
 * log an event for an app id and upload pending data. Components call registerComponent when
 * created and markComponentInitialized when set up, so the service can count both.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzau;

/**
 * Stands in for the package-private parts of Play services measurement's service side
 * (measurement.internal.zzlh) that the measurement copies (AppEventLogger, ErrorEventTask,
 * InitializableBase, DeferredStoreTask, DelayedUploadRunnable, PostRunnable) reach.
 */
public interface AppMeasurementService {
  /** The runtime; null before it has started. */
  AppMeasurement getAppMeasurement();

  MeasurementWorker getWorker();

  MeasurementUtils getUtils();

  Clock getClock();

  /**
   * The event is logged under the given app id.
   */
  void logEvent(zzau event, String appId);

  MeasurementConfig getConfig();

  void uploadPending();

  /** Counts a component created on this service. */
  void registerComponent();

  /** Counts a component whose initialisation has finished. */
  void markComponentInitialized();
}
