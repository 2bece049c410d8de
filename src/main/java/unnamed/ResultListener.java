package unnamed;

/**
 * Receives the outcome of a PendingResult. The failure callback also gets the error.
 */
public interface ResultListener<T> {
    void onSuccess(PendingResult<T> result);

    void onFailure(PendingResult<T> result, ResultError error);
}
