/*
 * Takes a Runnable and runs it on the worker thread rather than the caller's.
 */
package unnamed;

/**
 * Stands in for Play services measurement's worker thread (measurement.internal.zzga).
 */
public interface MeasurementWorker {
  void runOnWorker(Runnable runnable);
}
