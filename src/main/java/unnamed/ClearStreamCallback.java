/*
 * Callback whose success and error methods both do nothing, so any stop-stream result is dropped.
 */
package unnamed;

public final class ClearStreamCallback implements ApiCallback {
    public void success(String response) {
    }

    public void error(String errorCode, String errorMessage, Object errorDetails) {
    }
}
