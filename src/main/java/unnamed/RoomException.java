/*
 * Checked exception that carries a message and an underlying cause.
 */
package unnamed;

public final class RoomException extends Exception {

    public RoomException(int code, String message, Throwable cause) {
        super(message, cause);
    }
}
