/*
 * Returns a value of type V each time get() is called.
 */
package unnamed;

/**
 * Stands in for Play services measurement's package-private flag value supplier
 * (measurement.internal.zzec).
 */
public interface ValueSupplier<V> {
    V get();
}
