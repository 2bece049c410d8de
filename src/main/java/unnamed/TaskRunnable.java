/*
 * Runs completionSource.continuation on a finished task and settles completionSource with the
 * continuation's result, its exception, or cancellation if the task was canceled.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;

public final class TaskRunnable implements Runnable {
    public final ContinueWithCompletionListener completionSource;
    public final Task task;

    public TaskRunnable(ContinueWithCompletionListener taskCompletionSource, Task task) {
        this.completionSource = taskCompletionSource;
        this.task = task;
    }

    @Override
    public final void run() {
        // A canceled task cancels the source without calling the continuation.
        if (task.isCanceled()) {
            this.completionSource.cancel();
            return;
        }

        Object result;
        try {
            result = this.completionSource.continuation.then(task);
        } catch (RuntimeExecutionException cause) {
            // RuntimeExecutionException is unwrapped so the source receives the original Exception; a
            // cause that is not an Exception keeps the wrapper.
            if (cause.getCause() instanceof Exception) {
                this.completionSource
                        .setException((Exception) cause.getCause());
                return;
            }
            this.completionSource.setException(cause);
            return;
        } catch (Exception exception) {
            this.completionSource.setException(exception);
            return;
        }
        // Reached only when the continuation returned without throwing; a null result is passed
        // through as is.
        this.completionSource.setResult(result);
    }
}
