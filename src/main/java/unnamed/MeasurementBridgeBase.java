/*
 * An abstract bridge whose subclass answers the measurement SDK's calls: the user property limit
 * and session time, the current and last screen, the cached app instance id, user and conditional
 * properties looked up by origin and property name, event logging, ad unit exposure and default
 * event parameters. The constructor's one argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Stands in for Play services measurement's package-private SDK bridge base
 * (measurement.zzd) that AppMeasurementProxy extends: the calls it answers.
 */
public abstract class MeasurementBridgeBase {
  public MeasurementBridgeBase(Object unused) {
  }

  public abstract int getMaxUserProperties(String origin);

  public abstract long getSessionTimeMillis();

  public abstract String getCurrentScreenName();

  public abstract String getCurrentScreenClass();

  public abstract String getCachedAppInstanceId();

  public abstract String getLastScreenName();

  public abstract List<Bundle> getConditionalUserProperties(String origin, String propertyName);

  public abstract Map<String, Object> getUserProperties(String origin, String propertyName, boolean includeDefaultUserProperties);

  public abstract void beginAdUnitExposure(String adUnitId);

  public abstract void logEventInternal(String origin, String name, Bundle params);

  public abstract void endAdUnitExposure(String adUnitId);

  public abstract void setConditionalProperty(String origin, String name, Bundle conditionalUserProperty);

  public abstract void setDefaultEventParameters(Bundle defaultEventParameters);
}
