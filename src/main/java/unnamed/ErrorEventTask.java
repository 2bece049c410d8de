/*
 * Builds an analytics event from the stored name and bundle, stamped with the service clock's
 * current time and the origin "auto", and hands it to the host's service for logging when run,
 * typically on another thread.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzau;

public final class ErrorEventTask implements Runnable {
    public final AppEventLogger host;
    public final String eventName;
    /**
     * Always "_err" and passed to createEvent as the second argument.
     */
    public final String errorSuffix = "_err";
    public final Bundle params;

    public ErrorEventTask(AppEventLogger host, String name, String errorSuffix, Bundle params) {
        this.host = host;
        this.eventName = name;
        this.params = params;
    }

    @Override
    public final void run() {

        zzau analyticsEvent = host.service.getUtils().createEvent(eventName, errorSuffix, params, "auto", host.service.getClock().currentTimeMillis(), false, true);

        // A null event fails here rather than reaching logEvent.
        Preconditions.checkNotNull(analyticsEvent);
        host.service.logEvent(analyticsEvent, eventName);

    }
}
