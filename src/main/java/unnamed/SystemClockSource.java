/*
 * Supplies time as milliseconds since boot, counting deep sleep and unaffected by wall-clock
 * changes.
 */
package unnamed;

import android.os.SystemClock;
import com.google.android.datatransport.runtime.time.Clock;

/**
 * Clock backed by {@link android.os.SystemClock#elapsedRealtime()}.
 */
public class SystemClockSource implements Clock {
    @Override
    public long getTime() {
        return SystemClock.elapsedRealtime();
    }
}
