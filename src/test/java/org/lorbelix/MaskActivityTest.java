/*
 * Checks the launch mask's timed self-close by advancing the main looper's virtual clock: at 6 s
 * the activity is still open, and after one more second it is finishing.
 */
package org.lorbelix;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** S4: the launch mask closes itself after 7 s (the Dart call closing it sooner is AppStartTest's). */
@RunWith(RobolectricTestRunner.class)
public class MaskActivityTest {
    @Test
    public void closesItselfAfterSevenSeconds() {
        MaskActivity mask = Robolectric.buildActivity(MaskActivity.class).setup().get();
        // Looper time is virtual here, so idling for 6000 ms runs every task due by then without
        // any real wait.
        ShadowLooper.idleMainLooper(6000, MILLISECONDS);
        assertFalse(mask.isFinishing());
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertTrue(mask.isFinishing());
    }
}
