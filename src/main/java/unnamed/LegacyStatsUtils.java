/*
 * Both helpers return either their input unchanged or null, never a new value, so callers need
 * only a null check.
 */
package unnamed;

import java.util.List;

/**
 * Stands in for the package helpers of older Play services basement stats code (gone from the
 * served 18.1.0), as WakeLockTracker calls them.
 */
public final class LegacyStatsUtils {
    /** An empty or missing list of calling packages is sent as null. */
    public static List<String> normalizePackages(List<String> packages) {
        return packages == null || packages.isEmpty() ? null : packages;
    }

    /** Play services itself is no host package. */
    public static String hostPackage(String packageName) {
        // equals is called on the literal, so a null name returns null without throwing.
        return "com.google.android.gms".equals(packageName) ? null : packageName;
    }
}
