/*
 * A single log channel: a plain message, or a message with one value.
 */
package unnamed;

/**
 * Stands in for one channel of Play services measurement's monitor (measurement.internal.zzer).
 */
public interface MeasurementLog {
  void log(String message);

  void logWithValue(String message, Object value);
}
