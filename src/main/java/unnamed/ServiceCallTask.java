/*
 * Defers one ServiceHandler.dispatch call, keeping its bundle, callbacks and start time until the
 * task runs.
 */
package unnamed;

import android.os.Bundle;

public final class ServiceCallTask implements Runnable {
    public final ServiceHandler service;
    public final Bundle bundle;
    public final CallbackRecord callback;
    public final CallbackRecord errorCallback;
    /**
     * Passed to dispatch unchanged; the task never reads or updates it.
     */
    public final long startTime;

    public ServiceCallTask(ServiceHandler service, Bundle bundle, CallbackRecord callback, CallbackRecord errorCallback, long startTime) {
        this.service = service;
        this.bundle = bundle;
        this.callback = callback;
        this.errorCallback = errorCallback;
        this.startTime = startTime;
    }

    /**
     * Each run makes one dispatch call with the same stored arguments.
     */
    @Override
    public final void run() {
        ServiceHandler.dispatch(this.service, this.bundle, this.callback, this.errorCallback, this.startTime);
    }
}
