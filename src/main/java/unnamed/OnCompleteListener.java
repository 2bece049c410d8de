/*
 * Callback that receives a finished Task of the given result type.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
