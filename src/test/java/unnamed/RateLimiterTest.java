/*
 * Checks RateLimiter: the first call passes and stamps lastTimeMillis, a repeat within the 100 ms
 * interval is throttled without restamping, and moving the stamp back 100 ms lets the next call
 * through.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** X1: the click throttle lets one call through per interval, 100 ms by default. */
public class RateLimiterTest {
    @Test
    public void aSecondCallWithinTheIntervalIsThrottledWithoutMovingTheWindow() {
        // These arguments still give the 100 ms interval.
        RateLimiter limiter = new RateLimiter(0L, 1, null);
        assertEquals(100L, limiter.intervalMillis);
        assertFalse(limiter.isThrottled());
        long passed = limiter.lastTimeMillis;
        assertTrue(limiter.isThrottled());
        assertEquals(passed, limiter.lastTimeMillis);
        limiter.lastTimeMillis -= 100L;
        assertFalse(limiter.isThrottled());
        // Each fresh limiter lets its first call through.
        assertFalse(new RateLimiter(0L).isThrottled());
        assertFalse(new RateLimiter(0L).isThrottled());
    }
}
