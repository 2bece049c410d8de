package unnamed;

/**
 * Ignores both outcomes; used where the response is not needed.
 */
public final class ChannelNoOpCallback implements ApiCallback {
    public void success(String responseString) {
    }

    public void error(String errorCode, String errorMessage, Object result2) {
    }
}
