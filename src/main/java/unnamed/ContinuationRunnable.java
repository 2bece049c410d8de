/*
 * Runs a continuation on a finished task and chains the task it returns into the listener's result
 * task. An exception thrown by the continuation fails the result task directly; a
 * RuntimeExecutionException is unwrapped to its cause when that cause is an Exception. A null
 * return is reported as a NullPointerException through the listener. Otherwise the listener is
 * attached for success, failure and cancellation on the background executor.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

public final class ContinuationRunnable implements Runnable {
    public final Task sourceTask;
    public final ContinueWithTaskListener listener;

    public ContinuationRunnable(ContinueWithTaskListener listener, Task sourceTask) {
        this.listener = listener;
        this.sourceTask = sourceTask;
    }

    @Override
    public final void run() {
        Task next;
        try {
            next = (Task) this.listener.continuation.then(this.sourceTask);
        } catch (RuntimeExecutionException e) {
            if (e.getCause() instanceof Exception) {
                this.listener.resultTask.setException((Exception)e.getCause());
            } else {
                this.listener.resultTask.setException(e);
            }

            return;
        } catch (Exception e) {
            this.listener.resultTask.setException(e);
            return;
        }

        if (next == null) {
            this.listener.onFailure(new NullPointerException("Continuation returned null"));
        } else {
            next.addOnSuccessListener(TaskExecutors.BACKGROUND, this.listener);
            next.addOnFailureListener(TaskExecutors.BACKGROUND, this.listener);
            next.addOnCanceledListener(TaskExecutors.BACKGROUND, this.listener);
        }
    }
}
