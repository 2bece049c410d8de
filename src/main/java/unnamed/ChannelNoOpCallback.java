/*
 * Callback whose success and error methods both do nothing, so results are discarded.
 */
package unnamed;

public final class ChannelNoOpCallback implements ApiCallback {
    public void success(String response) {
    }

    public void error(String errorCode, String errorMessage, Object errorDetails) {
    }
}
