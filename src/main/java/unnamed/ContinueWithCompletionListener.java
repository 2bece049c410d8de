/*
 * Pairs a continuation with a task whose completion source is tied to its own cancellation token,
 * so the first of a result, a failure or cancel decides the outcome that getTask reports.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stands in for Play services tasks' package-private continueWith listener (tasks.zzd), as
 * TaskRunnable (a copy of its runnable, tasks.zzc) uses it: the continuation, and the task that
 * receives its result, its failure or its cancellation.
 */
public final class ContinueWithCompletionListener {
    public final Continuation continuation;
    public final CancellationTokenSource cancellation = new CancellationTokenSource();
    /**
     * Because the source is built from this token, cancel() marks the task canceled if it has not
     * completed yet.
     */
    public final TaskCompletionSource<Object> completionSource = new TaskCompletionSource<>(cancellation.getToken());

    public ContinueWithCompletionListener(Continuation continuation) {
        this.continuation = continuation;
    }

    public Task<Object> getTask() {
        return completionSource.getTask();
    }

    /**
     * setResult and setException throw once the task is complete, and that includes after a
     * cancel.
     */
    public void setResult(Object result) {
        completionSource.setResult(result);
    }

    public void setException(Exception exception) {
        completionSource.setException(exception);
    }

    public void cancel() {
        cancellation.cancel();
    }
}
