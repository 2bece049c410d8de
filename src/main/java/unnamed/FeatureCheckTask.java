/*
 * Ends a listener registration held by the handler under key and reports the outcome through the
 * task's completion source. execute removes the entry from handler.zah() and unregisters its
 * listener, or sets the result to false when no entry exists; attach does nothing.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.ListenerMethods;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zaci;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FeatureCheckTask extends ApiTask<Boolean> {

    /**
     * Each override uses this key to look up the registration in handler.zah().
     */
    public final ListenerHolder.ListenerKey<?> key;

    public FeatureCheckTask(ListenerHolder.ListenerKey<?> key, TaskCompletionSource<Boolean> taskCompletionSource) {
        super(4, taskCompletionSource);
        this.key = key;
    }

    @Override
    public final void attach(zaad client, boolean enabled) {
    }

    @Override
    public final Feature[] getRequiredFeatures(zabq<?> handler) {
        zaci registrationHolder = (zaci) handler.zah().get(key);
        // No entry for the key means there are no features to require, signalled by null.
        if (registrationHolder == null) {
            return null;
        }
        return registrationHolder.zaa.getRequiredFeatures();
    }

    @Override
    public final boolean checkFeatures(zabq<?> handler) {
        zaci registrationHolder = (zaci) handler.zah().get(key);
        if (registrationHolder != null) {
            registrationHolder.zaa.zab();
            throw null;
        }
        return false;
    }

    @Override
    public final void execute(zabq<?> handler) throws RemoteException {
        // Removing rather than reading the entry means a second execute for the same key finds
        // nothing and completes with false.
        zaci registrationHolder = (zaci) handler.zah().remove(key);
        if (registrationHolder != null) {
            ListenerMethods.unregisterListener(registrationHolder.zab, handler.zaf(), completionSource);
            registrationHolder.zaa.clearListener();
        } else {
            completionSource.setResult(Boolean.FALSE);
        }
    }

}
