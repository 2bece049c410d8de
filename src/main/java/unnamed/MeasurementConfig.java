/*
 * Answers per app id whether a flag, read through a FlagCache of Boolean, is on.
 */
package unnamed;

/**
 * Stands in for Play services measurement's per-app configuration (measurement.internal.zzag), as
 * DeferredStoreTask asks it whether a flag is on.
 */
public interface MeasurementConfig {
  boolean isEnabled(String appId, FlagCache<Boolean> flag);
}
