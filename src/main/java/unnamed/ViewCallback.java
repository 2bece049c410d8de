/*
 * Callbacks for a chat connection, progress updates and completion.
 */
package unnamed;

public interface ViewCallback {
    void onChatConnected();

    void onProgress(int progress);

    void onFinish();
}
