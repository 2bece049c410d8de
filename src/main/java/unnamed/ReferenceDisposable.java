/*
 * The disposed state is the reference itself, with null meaning disposed, so dispose and
 * isDisposed need no extra field or lock.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

/**
 * RxJava 2's package-private io.reactivex.disposables.ReferenceDisposable: holds a value and hands
 * it to onDisposed once, on the first dispose.
 */
public abstract class ReferenceDisposable<T> extends AtomicReference<T> implements Disposable {

  public ReferenceDisposable(T value) {
    super(value);
    // A null value is refused because null already means disposed.
    if (value == null) {
      throw new NullPointerException("value is null");
    }
  }

  public abstract void onDisposed(T value);

  @Override
  public final void dispose() {
    T value = get();
    if (value != null) {
      // getAndSet lets only one of several racing callers receive the value; the others get null
      // and skip onDisposed.
      value = getAndSet(null);
      if (value != null) {
        onDisposed(value);
      }
    }
  }

  @Override
  public final boolean isDisposed() {
    return get() == null;
  }
}
