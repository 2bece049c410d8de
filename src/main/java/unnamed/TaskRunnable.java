package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.zzd;

public final class TaskRunnable implements Runnable {
    public final zzd completionSource;
    public final Task task;

    public TaskRunnable(zzd taskCompletionSource, Task task) {
        this.completionSource = taskCompletionSource;
        this.task = task;
    }

    @Override
    public final void run() {
        // A canceled task cancels the source without running the continuation.
        if (task.isCanceled()) {
            zzd.zzb(this.completionSource).zzc();
            return;
        }

        Object result;
        try {
            result = zzd.zza(this.completionSource).then(task);
        } catch (RuntimeExecutionException cause) {
            // RuntimeExecutionException is unwrapped so the source receives the original Exception; a
            // cause that is not an Exception keeps the wrapper.
            if (cause.getCause() instanceof Exception) {
                zzd.zzb(this.completionSource)
                        .zza((Exception) cause.getCause());
                return;
            }
            zzd.zzb(this.completionSource).zza(cause);
            return;
        } catch (Exception exception) {
            zzd.zzb(this.completionSource).zza(exception);
            return;
        }
        // Reached only when the continuation returned normally; the result may be null.
        zzd.zzb(this.completionSource).zzb(result);
    }
}
