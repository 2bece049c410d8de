package unnamed;

import android.os.SystemClock;

/**
 * Clock backed by {@link android.os.SystemClock#elapsedRealtime()}.
 */
public class SystemClockSource implements Clock {
    @Override
    public long elapsedRealtime() {
        // Milliseconds since boot, including deep sleep. Changes to the wall clock do not affect
        // it.
        return SystemClock.elapsedRealtime();
    }
}
