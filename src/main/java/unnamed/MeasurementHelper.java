/*
 * Lists the event helper calls used here: origin checks, screen and app instance lookups, user and
 * conditional properties, event logging directly or on the worker with its flags and trigger name,
 * default parameters, and consent requests of type zzhb, which apply() applies and dispatch()
 * sends with an attempt number, a delay in milliseconds and applied and retry flags.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzhb;

import java.util.List;
import java.util.Map;

/**
 * Stands in for the package-private parts of Play services measurement's event helper
 * (measurement.internal.zzik) that AppMeasurementProxy, DispatchTask and EventDispatchTask call.
 */
public interface MeasurementHelper {
  void validateOrigin(String origin);

  String getCurrentScreenName();

  String getCurrentScreenClass();

  String getCachedAppInstanceId();

  List<Bundle> getConditionalUserProperties(String origin, String propertyName);

  Map<String, Object> getUserProperties(String origin, String propertyName, boolean includeDefaultUserProperties);

  void logEventInternal(String origin, String name, Bundle params);

  void setConditionalProperty(String origin, String name, Bundle conditionalUserProperty);

  void setDefaultEventParameters(Bundle defaultEventParameters);

  /** Applies consent settings. */
  void apply(zzhb request);

  void dispatch(zzhb request, int attempt, long delayMillis, boolean applied, boolean retry);

  void logEventOnWorker(String name, String origin, long timestampMillis, Bundle params, boolean trusted, boolean realtime, boolean persistent, String triggerName);
}
