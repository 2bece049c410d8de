/*
 * Resolves one named flag value, falling back to a default, and can refresh the cached values of
 * every registered flag from their suppliers. resolve returns a non-null argument directly;
 * otherwise it needs FlagConfig.instance to be set, and on the main thread it only reads the last
 * refreshed value. Off the main thread it first refreshes every flag's mRefreshedValue under
 * sRefreshLock, then asks this flag's own supplier.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzee;

public final class FlagCache<V> {

    public static final Object sRefreshLock = new Object();

    public final Object mLock = new Object();
    public final String name;
    public final V defaultValue;
    public final V overrideValue;
    public final ValueSupplier<V> supplier;

    public volatile V mCachedValue = null;
    public volatile V mRefreshedValue = null;

    public FlagCache(String name,
              Object defaultValue,
              Object overrideValue,
              ValueSupplier supplier,
              zzee ignored) {
        this.name = name;
        this.defaultValue = (V) defaultValue;
        this.overrideValue = (V) overrideValue;
        this.supplier = supplier;
    }

    public final String getName() {
        return name;
    }

    public final V resolve(V value) {
        synchronized (this.mLock) {
        }
        if (value != null) {
            return value;
        }
        // Without a configured FlagConfig, every call given null yields defaultValue.
        if (FlagConfig.instance != null) {
            synchronized (sRefreshLock) {
                if (ThreadUtil.isMainThread()) {
                    // The main thread never runs suppliers; before any refresh has happened it
                    // sees the default.
                    return mRefreshedValue == null ? defaultValue : mRefreshedValue;
                }
            }

            // Refresh the cached values of all flags.
            try {
                for (FlagCache flag : FlagRegistry.allFlags()) {
                    if (ThreadUtil.isMainThread()) {
                        throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                    }
                    Object result = null;
                    // A supplier that throws IllegalStateException stores null for that flag,
                    // which main-thread reads then treat as the default.
                    try {
                        ValueSupplier flagSupplier = flag.supplier;
                        if (flagSupplier != null) {
                            result = flagSupplier.get();
                        }
                    } catch (IllegalStateException ignored) {
                    }

                    synchronized (sRefreshLock) {
                        flag.mRefreshedValue = result;
                    }

                }
            } catch (SecurityException ignored) {}

            // A SecurityException stops the refresh partway, leaving later flags with their
            // previous values; this flag's supplier is still tried, and either exception type here
            // maps to defaultValue.
            ValueSupplier<V> supplier = this.supplier;
            if (supplier == null) {
               return defaultValue;
            }

            try {
                return supplier.get();
            } catch (SecurityException ignored) {
                return defaultValue;
            } catch (IllegalStateException ignored2) {
                return defaultValue;
            }
        }

        return defaultValue;
    }
}
