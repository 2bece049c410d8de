/*
 * A checked exception that always carries the same fixed message and no cause.
 */
package unnamed;

/**
 * Stands in for the Flutter wakelock plug-in's exception (not served) when no activity is in front.
 */
public class NoActivityException extends Exception {
    public NoActivityException() {
        super("wakelock requires a foreground activity");
    }
}
