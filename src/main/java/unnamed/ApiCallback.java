/*
 * ApiService turns success into a parsed value and error into an ApiException.
 */
package unnamed;

/**
 * The reply of one call to the Dart side: the response JSON, or an error code, message and
 * details.
 */
public interface ApiCallback {
    void success(String response);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
