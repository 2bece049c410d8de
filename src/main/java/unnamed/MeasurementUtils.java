/*
 * Groups three calls: building a zzau event from an app id, name, params, origin and time with two
 * check flags, reading the session time, and answering a Dynamite call.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.zzau;

/**
 * Stands in for the parts of Play services measurement's utils (measurement.internal.zzlp) that
 * ErrorEventTask and AppMeasurementProxy call.
 */
public interface MeasurementUtils {
  zzau createEvent(String appId, String name, Bundle params, String origin, long timestampMillis, boolean checkDuplicates, boolean serverSide);

  long getSessionTimeMillis();

  /** Answers a Dynamite call with a boolean. */
  void sendBoolean(zzcf receiver, boolean value);
}
