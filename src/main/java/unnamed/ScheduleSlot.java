package unnamed;

import com.google.android.gms.common.api.Api;

public final class ScheduleSlot
  implements Api.ApiOptions.Optional
{

    /**
     * Shared instance. Every flag is false and every string and time is null.
     */
    public static final ScheduleSlot EMPTY = new ScheduleSlot(false, false, null, false, null, false, null, null);
    public final boolean enabled;
    public final boolean hidden;
    public final String label;
    public final boolean active;
    public final boolean pinned;
    public final String title;
    /**
     * Start and end are boxed Longs, so either can be null; check before unboxing.
     */
    public final Long startTime;
    public final Long endTime;

    public final Long getStartTime() {
        return startTime;
    }

    public final String getTitle() {
        return title;
    }

    public final Long getEndTime() {
        return endTime;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isActive() {
        return active;
    }

    public final boolean isHidden() {
        return hidden;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isPinned() {
        return pinned;
    }

    public ScheduleSlot(boolean enabled, boolean hidden, String label, boolean active, String title, boolean pinned, Long startTime, Long endTime) {
        super();
        this.enabled = enabled;
        this.hidden = hidden;
        this.label = label;
        this.active = active;
        this.pinned = pinned;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
