package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;

public final class ErrorEventTask implements Runnable {
    public final AppEventLogger host;
    public final String eventName;
    public final String errorSuffix = "_err";
    public final Bundle params;

    public ErrorEventTask(AppEventLogger host, String name, String _reason, Bundle params) {
        this.host = host;
        this.eventName = name;
        this.params = params;
    }

    @Override
    public final void run() {

        // The timestamp is taken when the task runs, not when it is created.
        AnalyticsEvent analyticsEvent = host.a.f0().w0(eventName, errorSuffix, params, "auto", host.a.c().currentTimeMillis(), false, true);

        ue2 service = host.a;
        Preconditions.checkNotNull(analyticsEvent);
        service.j(analyticsEvent, eventName);

    }
}
