/*
 * Both methods read the sticky battery broadcast by registering a null receiver, which returns the
 * last battery intent without registering anything. getDeviceState also asks the power manager
 * whether the screen is interactive.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.PowerManager;

/**
 * Stands in for the device-state helper of older Play services basement versions (gone from the
 * served 18.1.0), as WakeLockTracker calls it: the screen and charging state, and the battery level.
 */
public final class DeviceStateUtils {
    /** Bit 1: the screen is interactive; bit 0: the device is plugged in; -1 without a PowerManager. */
    public static int getDeviceState(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_PLUGGED is 0 on battery; masking with 7 keeps the AC, USB and wireless bits, so
        // any one of them counts as charging.
        boolean charging = ((battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)) & 7) != 0;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager == null) {
            return -1;
        }
        // Example: screen on and plugged in gives 3, screen off on USB gives 1, and screen on
        // while unplugged gives 2.
        return ((powerManager.isInteractive() ? 1 : 0) << 1) | (charging ? 1 : 0);
    }

    /** The battery level as a fraction of its scale, or NaN when unknown. */
    public static float getPowerPercentage(Context context) {
        Intent battery = context.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return Float.NaN;
        }
        // Example: level 50 of scale 100 gives 0.5.
        return battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
    }
}
