/*
 * Provides the transport runtime's default SchedulerConfig for a given clock through one static
 * method.
 */
package unnamed;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;

public abstract class SchedulerConfigModule {
    /**
     * Only wraps the clock with SchedulerConfig.getDefault.
     */
    public static SchedulerConfig create(Clock clock) {
        return SchedulerConfig.getDefault(clock);
    }
}
