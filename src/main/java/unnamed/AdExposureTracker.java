/*
 * Records when an ad unit starts and stops being shown, both timed by an elapsed-realtime clock.
 */
package unnamed;

/**
 * Stands in for Play services measurement's ad exposure tracker (measurement.internal.zzd).
 */
public interface AdExposureTracker {
  void beginAdUnitExposure(String adUnitId, long elapsedRealtime);

  void endAdUnitExposure(String adUnitId, long elapsedRealtime);
}
