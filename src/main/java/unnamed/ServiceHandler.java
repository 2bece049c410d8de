/*
 * The static dispatch forwards to the instance method, so callers can pass the handler as a plain
 * argument together with the bundle, both callback records and the start time.
 */
package unnamed;

import android.os.Bundle;

/**
 * Stands in for the service of the unknown library that ServiceCallTask dispatches to later.
 */
public interface ServiceHandler {
    void dispatch(Bundle bundle, CallbackRecord callback, CallbackRecord errorCallback, long startTime);

    static void dispatch(ServiceHandler service, Bundle bundle, CallbackRecord callback, CallbackRecord errorCallback, long startTime) {
        service.dispatch(bundle, callback, errorCallback, startTime);
    }
}
