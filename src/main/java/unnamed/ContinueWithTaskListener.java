/*
 * Listens on the task that the continuation returned: success and failure pass straight to
 * resultTask, and cancellation cancels the token resultTask was created with, which makes
 * resultTask canceled too. The continuation is only held here for the runner that calls it.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stands in for Play services' package-private continueWithTask listener (tasks.zzf) that
 * ContinuationRunnable runs: it holds the continuation and the result task, and completes that
 * task with the outcome of the task the continuation returned.
 */
public final class ContinueWithTaskListener<TResult, TContinuationResult>
    implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener {
  public final Continuation<TResult, ?> continuation;
  public final CancellationTokenSource cancellation = new CancellationTokenSource();
  public final TaskCompletionSource<TContinuationResult> resultTask =
      new TaskCompletionSource<>(cancellation.getToken());

  public ContinueWithTaskListener(Continuation<TResult, ?> continuation) {
    this.continuation = continuation;
  }

  @Override
  public void onSuccess(TContinuationResult result) {
    resultTask.setResult(result);
  }

  @Override
  public void onFailure(Exception e) {
    resultTask.setException(e);
  }

  @Override
  public void onCanceled() {
    // Cancels through the token because TaskCompletionSource can be canceled only through the
    // CancellationToken it was built with.
    cancellation.cancel();
  }
}
