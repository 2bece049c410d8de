/*
 * Counts the action's runs in a one-element array, which the lambda may change, and also checks
 * how toString starts once disposed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** X1, RxJava: a runnable disposable runs its action once, on the first dispose. */
public class RxJavaCopiesTest {
    @Test
    public void disposingRunsTheRunnableOnce() {
        int[] runs = {0};
        RunnableDisposable disposable = new RunnableDisposable(() -> runs[0]++);
        assertFalse(disposable.isDisposed());
        disposable.dispose();
        // A second dispose must not run the action again, as the count of 1 below shows.
        disposable.dispose();
        assertTrue(disposable.isDisposed());
        assertEquals(1, runs[0]);
        assertTrue(disposable.toString().startsWith("RunnableDisposable(disposed=true, "));
    }
}
