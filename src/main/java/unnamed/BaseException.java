/*
 * Runtime exception for a failed server call. It can hold the error body the server sent.
 */
package unnamed;

/**
 * An error of a server call, with the error body the server sent, when it sent one.
 */
public class BaseException extends RuntimeException {
    /**
     * Null until setError is called, so callers must handle a missing body.
     */
    private ErrorBody error;

    public BaseException() {
        super();
    }

    public BaseException(String message) {
        super(message);
    }

    public ErrorBody getError() {
        return error;
    }

    public void setError(ErrorBody error) {
        this.error = error;
    }
}
