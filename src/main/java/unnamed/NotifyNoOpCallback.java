/*
 * Callback whose success and error methods both do nothing, so notify results are discarded.
 */
package unnamed;

public final class NotifyNoOpCallback implements ApiCallback {
    public void success(String responseString) {
    }

    public void error(String errorCode, String errorMessage, Object result) {
    }
}
