package unnamed;

public final class TaskRunnable implements Runnable {
    public final ContinuationCompletion completionSource;
    public final PendingTask task;

    public TaskRunnable(ContinuationCompletion taskCompletionSource, PendingTask task) {
        this.completionSource = taskCompletionSource;
        this.task = task;
    }

    @Override
    public final void run() {
        // A canceled task cancels the source without running the continuation.
        if (task.isCanceled()) {
            ContinuationCompletion.getSource(this.completionSource).cancel();
            return;
        }

        Object result;
        try {
            result = ContinuationCompletion.getContinuation(this.completionSource).then(task);
        } catch (TaskExecutionException cause) {
            // TaskExecutionException is unwrapped so the source receives the original Exception; a
            // cause that is not an Exception keeps the wrapper.
            if (cause.getCause() instanceof Exception) {
                ContinuationCompletion.getSource(this.completionSource)
                        .setException((Exception) cause.getCause());
                return;
            }
            ContinuationCompletion.getSource(this.completionSource).setException(cause);
            return;
        } catch (Exception exception) {
            ContinuationCompletion.getSource(this.completionSource).setException(exception);
            return;
        }
        // Reached only when the continuation returned normally; the result may be null.
        ContinuationCompletion.getSource(this.completionSource).setResult(result);
    }
}
