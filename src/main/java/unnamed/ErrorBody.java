/*
 * Holds a failed reply's error code as text; the field stays null until it is set.
 */
package unnamed;

/**
 * The error part of a server reply.
 */
public final class ErrorBody {
    public String code;

    public String getCode() {
        return this.code;
    }
}
