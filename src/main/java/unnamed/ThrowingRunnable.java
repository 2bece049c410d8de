/*
 * Runnable-like callback whose run method may throw any checked exception.
 */
package unnamed;

public interface ThrowingRunnable {
    void run() throws Exception;
}
