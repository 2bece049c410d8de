/*
 * Its one static method picks a WorkScheduler by the running platform level and builds a new one
 * from the four given values on every call.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.Clock;

public abstract class WorkSchedulerModule {
    /**
     * SDK_INT is fixed for a running device, so one device always gets the same kind of scheduler.
     * Config is passed to both constructors, but in a different argument position in each.
     */
    public static WorkScheduler create(Context context, EventStore eventStore, SchedulerConfig config, Clock clock) {
        // API 21 and above gets JobInfoScheduler. Older devices get AlarmManagerScheduler, the only one that
        // uses the clock.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new JobInfoScheduler(context, eventStore, config);
        }
        // For example, a device at SDK_INT 19 is below LOLLIPOP's 21 and reaches this line. This
        // constructor takes clock before config.
        return new AlarmManagerScheduler(context, eventStore, clock, config);
    }
}
