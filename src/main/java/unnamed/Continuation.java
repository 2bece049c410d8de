/*
 * Maps a finished Task to a derived result and may throw.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface Continuation<TResult, TContinuationResult> {
  TContinuationResult then(Task<TResult> task) throws Exception;
}
