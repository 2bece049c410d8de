/*
 * Has a single call, reset(), and no way to read the stored data.
 */
package unnamed;

/**
 * Stands in for Play services measurement's local store of not yet sent data, which AppLaunchTask
 * resets once the launch has reached the service.
 */
public interface MeasurementStorage {
  void reset();
}
