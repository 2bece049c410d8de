/*
 * Builds wake-lock events and hands them to a logging service by starting it with an Intent. log
 * forwards to logWithTimestamp with a timeout of 0. logWithTimestamp checks the static enabled
 * flag, rejects an empty key and keeps only the acquire and release types plus the values 10 and
 * 11. It then assembles a WakeLockEvent from the arguments plus wall-clock time, elapsed realtime,
 * device state and power percentage, and passes it to sendEvent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.stats.StatsEvent;
import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.common.stats.WakeLockEvents;

import java.util.List;
import com.google.android.gms.common.stats.LoggingConstants;

public class WakeLockTracker {
    public static WakeLockTracker INSTANCE = new WakeLockTracker();

    /**
     * Public and static. isEnabled replaces null with FALSE, so events are sent only when some
     * code has set this to TRUE.
     */
    public static Boolean enabled;

    public static WakeLockTracker getInstance() {
        return INSTANCE;
    }

    public static void sendEvent(Context context, WakeLockEvent wakeLockEvent) {
        try {
            context.startService(new Intent().setComponent(LoggingConstants.zza).putExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT", wakeLockEvent));
        } catch (Exception e) {
            Log.wtf("WakeLockTracker", e);
        }
    }

    public static boolean isEnabled() {
        if (enabled == null)
            enabled = Boolean.FALSE;
        return enabled;
    }

    public void log(Context context, String key, int type, String wakeLockName, String secondaryWakeLockName, String codePackage, int wakeLockType, List<String> callingPackages) {
        logWithTimestamp(context, key, type, wakeLockName, secondaryWakeLockName, codePackage, wakeLockType, callingPackages, 0);
    }

    public void logWithTimestamp(Context context, String key, int type, String wakeLockName, String secondaryWakeLockName, String codePackage, int wakeLockType, List<String> callingPackages, long timeout) {
        if (!isEnabled())
            return;

        if (TextUtils.isEmpty(key)) {
            // Example: a null key becomes "null" and the log reads "missing wakeLock key. null",
            // while an empty key logs only the prefix.
            key = String.valueOf(key);
            Log.e("WakeLockTracker", key.length() != 0 ? "missing wakeLock key. ".concat(key) : "missing wakeLock key. ");

            return;
        }

        if (StatsEvent.Types.EVENT_TYPE_ACQUIRE_WAKE_LOCK == type || StatsEvent.Types.EVENT_TYPE_RELEASE_WAKE_LOCK == type || 10 == type || 11 == type) {
            sendEvent(context, WakeLockEvents.create(
                    System.currentTimeMillis(), type, wakeLockName, wakeLockType, LegacyStatsUtils.normalizePackages(callingPackages),
                    key, SystemClock.elapsedRealtime(), DeviceStateUtils.getDeviceState(context), secondaryWakeLockName, LegacyStatsUtils.hostPackage(context.getPackageName()),
                    DeviceStateUtils.getPowerPercentage(context), timeout, codePackage, false));
        }
    }
}
