/*
 * Adapts an AppMeasurement instance to MeasurementBridgeBase. Property, screen and
 * default-parameter calls go to the measurement's helper. Ad exposure calls go to its exposure
 * tracker, stamped with the clock's elapsed realtime at the moment of the call. The helper is
 * fetched once in the constructor and reused, while logEventInternal fetches it again on each
 * call.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

import java.util.List;
import java.util.Map;

public final class AppMeasurementProxy extends MeasurementBridgeBase {
  public final AppMeasurement appMeasurement;
  public final MeasurementHelper measurementHelper;

  public AppMeasurementProxy(AppMeasurement measurement) {
    // The base receives null, and the measurement is checked for null before either field is
    // assigned.
    super(null);
    Preconditions.checkNotNull(measurement);
    this.appMeasurement = measurement;
    this.measurementHelper = measurement.getHelper();
  }

  @Override // unnamed.MeasurementBridgeBase
  public final int getMaxUserProperties(String origin) {
    // The origin is only validated, and every origin that passes gets the same fixed limit of 25.
    this.measurementHelper.validateOrigin(origin);
    return 25;
  }

  @Override // unnamed.MeasurementBridgeBase
  public final long getSessionTimeMillis() {
    return this.appMeasurement.getUtils().getSessionTimeMillis();
  }

  @Override // unnamed.MeasurementBridgeBase
  public final String getCurrentScreenName() {
    return this.measurementHelper.getCurrentScreenName();
  }

  @Override // unnamed.MeasurementBridgeBase
  public final String getCurrentScreenClass() {
    return this.measurementHelper.getCurrentScreenClass();
  }

  @Override // unnamed.MeasurementBridgeBase
  public final String getCachedAppInstanceId() {
    return this.measurementHelper.getCachedAppInstanceId();
  }

  @Override // unnamed.MeasurementBridgeBase
  public final String getLastScreenName() {
    // Reads the current screen name, so this and getCurrentScreenName return the same value.
    return this.measurementHelper.getCurrentScreenName();
  }

  @Override // unnamed.MeasurementBridgeBase
  public final List<Bundle> getConditionalUserProperties(String origin, String propertyName) {
    return this.measurementHelper.getConditionalUserProperties(origin, propertyName);
  }

  @Override // unnamed.MeasurementBridgeBase
  public final Map<String, Object> getUserProperties(String origin, String propertyName, boolean includeDefaultUserProperties) {
    return this.measurementHelper.getUserProperties(origin, propertyName, includeDefaultUserProperties);
  }

  @Override // unnamed.MeasurementBridgeBase
  public final void beginAdUnitExposure(String outputParamName) {
    // Begin and end both take their time from the same clock's elapsedRealtime, so the interval
    // between them is measured on one monotonic base.
    this.appMeasurement.getAdExposureTracker().beginAdUnitExposure(outputParamName, this.appMeasurement.getClock().elapsedRealtime());
  }

  @Override // unnamed.MeasurementBridgeBase
  public final void logEventInternal(String origin, String name, Bundle params) {
    // Goes through getHelper() at call time instead of the helper cached in the constructor.
    this.appMeasurement.getHelper().logEventInternal(origin, name, params);
  }

  @Override // unnamed.MeasurementBridgeBase
  public final void endAdUnitExposure(String outputParamName) {
    this.appMeasurement.getAdExposureTracker().endAdUnitExposure(outputParamName, this.appMeasurement.getClock().elapsedRealtime());
  }

  @Override // unnamed.MeasurementBridgeBase
  public final void setConditionalProperty(String origin, String name, Bundle conditionalUserProperty) {
    this.measurementHelper.setConditionalProperty(origin, name, conditionalUserProperty);
  }

  @Override // unnamed.MeasurementBridgeBase
  public final void setDefaultEventParameters(Bundle defaultEventParameters) {
    this.measurementHelper.setDefaultEventParameters(defaultEventParameters);
  }
}
