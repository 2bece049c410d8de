/*
 * Null checks for arguments.
 */
package unnamed;

/**
 * Stands in for the unnamed MVP library's argument check that BasePresenter calls.
 */
public final class Args {
    /**
     * Returns the value unchanged, so a check can be made inline inside an assignment.
     */
    public static <T> T notNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
