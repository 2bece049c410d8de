package unnamed;

/**
 * Adds a cancellation state and cancel listeners to MembersSink.
 */
public interface CancellableTask<T> extends MembersSink<T> {
    boolean isCancelled();

    void addCancelListener(OnCancelListener listener);
}
