/*
 * Gives measurement code one object to reach the logger, helper, utilities, ad exposure tracker,
 * clock and storage. It also reports whether measurement is enabled.
 */
package unnamed;

import com.google.android.gms.common.util.Clock;

/**
 * Stands in for the package-private parts of Play services measurement's runtime
 * (measurement.internal.zzgd) that AppMeasurementProxy, AppEventLogger, AppLaunchTask and
 * ServiceConnectTask reach.
 */
public interface AppMeasurement {
  MeasurementLogger getLogger();

  MeasurementHelper getHelper();

  MeasurementUtils getUtils();

  AdExposureTracker getAdExposureTracker();

  Clock getClock();

  MeasurementStorage getStorage();

  boolean isEnabled();
}
