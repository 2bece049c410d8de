/*
 * Hands out the error and verbose channels as MeasurementLog objects; info writes a plain line
 * directly.
 */
package unnamed;

/**
 * Stands in for Play services measurement's package-private monitor (measurement.internal.zzet):
 * its error and verbose channels, and the plain info line of DelayedUploadRunnable.
 */
public interface MeasurementLogger {
  MeasurementLog error();

  MeasurementLog verbose();

  void info(String message);
}
