package unnamed;

import io.reactivex.Emitter;
import io.reactivex.disposables.Disposable;

/**
 * Adds a cancellation state and cancel listeners to Emitter.
 */
public interface CancellableTask<T> extends Emitter<T> {
    boolean isCancelled();

    void addCancelListener(Disposable listener);
}
