package unnamed;

/**
 * Listener with start, integer progress and finish callbacks.
 */
public interface ViewCallback {
    void onStart2();

    void onProgress(int progress);

    void onFinish();
}
