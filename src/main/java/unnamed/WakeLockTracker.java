package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.stats.WakeLockEvent;
import com.google.android.gms.common.stats.WakeLockEvents;

import java.util.List;
import com.google.android.gms.common.stats.LoggingConstants;

public class WakeLockTracker {
    public static WakeLockTracker INSTANCE = new WakeLockTracker();

    public static Boolean enabled;

    public static WakeLockTracker getInstance() {
        return INSTANCE;
    }

    /**
     * Failures to start the service are logged instead of thrown, so tracking never breaks the
     * caller.
     */
    public static void sendEvent(Context context, WakeLockEvent wakeLockEvent) {
        try {
            context.startService(new Intent().setComponent(LoggingConstants.zza).putExtra("com.google.android.gms.common.stats.EXTRA_LOG_EVENT", wakeLockEvent));
        } catch (Exception e) {
            Log.wtf("WakeLockTracker", e);
        }
    }

    /**
     * The null default becomes false. Logging stays off until enabled is set to true, since the
     * field is public.
     */
    public static boolean isEnabled() {
        if (enabled == null)
            enabled = Boolean.FALSE;
        return enabled;
    }

    public void log(Context context, String callingClass, int type, String log, String intentName, String codePackage, int wakeLockType, List<String> list) {
        // Delegates with a timeout of 0.
        logWithTimestamp(context, callingClass, type, log, intentName, codePackage, wakeLockType, list, 0);
    }

    public void logWithTimestamp(Context context, String key, int type, String log, String intentName, String codePackage, int wakeLockType, List<String> list, long timeout) {
        if (!isEnabled())
            return;

        // A null key logs the text "null" after the prefix, because String.valueOf turns null into
        // "null". An empty key logs the prefix alone. Either way the event is dropped.
        if (TextUtils.isEmpty(key)) {
            key = String.valueOf(key);
            Log.e("WakeLockTracker", key.length() != 0 ? "missing wakeLock key. ".concat(key) : new String("missing wakeLock key. "));

            return;
        }

        long currentTime;

        // Only event types 7, 8, 10 and 11 are sent. All other types are silently ignored.
        if (7 == type || 8 == type || 10 == type || 11 == type) {
            currentTime = System.currentTimeMillis();

            sendEvent(context, WakeLockEvents.create(
                    currentTime, type, log, wakeLockType, LegacyStatsUtils.normalizePackages(list),
                    key, SystemClock.elapsedRealtime(), DeviceStateUtils.getDeviceState(context), intentName, LegacyStatsUtils.hostPackage(context.getPackageName()),
                    DeviceStateUtils.getPowerPercentage(context), timeout, codePackage, false));
        }
    }
}
