/*
 * Base of a task queued on a Play services client: it holds its type and the TaskCompletionSource
 * it finishes. Subclasses report which features a connected handler must offer, check them, and
 * then execute against that handler. execute may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.zaad;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stands in for Play services' package-private task base (common.api.internal.zad) that
 * FeatureCheckTask (a copy of zah) extends: a task of one type that completes the given source
 * when it runs on a connected client.
 */
public abstract class ApiTask<T> {
    public final int type;
    /**
     * Visible to subclasses, which resolve it with a result or an error.
     */
    protected final TaskCompletionSource<T> completionSource;

    public ApiTask(int type, TaskCompletionSource<T> completionSource) {
        this.type = type;
        this.completionSource = completionSource;
    }

    public abstract void attach(zaad client, boolean enabled);

    public abstract Feature[] getRequiredFeatures(zabq<?> handler);

    /**
     * Reports whether the handler offers what getRequiredFeatures asks for.
     */
    public abstract boolean checkFeatures(zabq<?> handler);

    public abstract void execute(zabq<?> handler) throws RemoteException;
}
