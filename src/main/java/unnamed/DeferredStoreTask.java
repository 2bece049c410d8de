/*
 * When run, prepares an event from the stored request and listener through the handler, then logs
 * it through handler.logEvent if the boolean flag is enabled in the service config, and otherwise
 * through the static legacy path. The flag is checked anew on each run, after the event is
 * prepared.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzau;
import com.google.android.gms.measurement.internal.zzq;

public final class DeferredStoreTask implements Runnable {
    public final zzau request;
    public final zzq listener;
    public final TaskRunner handler;

    public DeferredStoreTask(TaskRunner handler, zzau request, zzq listener) {
        this.handler = handler;
        this.request = request;
        this.listener = listener;
    }

    @Override
    public final void run() {
        zzau event = this.handler.prepareEvent(this.request, this.listener);
        FlagLoader.load();
        if (TaskRunner.getService(this.handler).getConfig().isEnabled(null, FlagRegistry.booleanFlag)) {
            this.handler.logEvent(event, this.listener);
        } else {
            TaskRunner.logEventLegacy(this.handler, event, this.listener);
        }
    }
}
