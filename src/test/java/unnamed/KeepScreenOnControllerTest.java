/*
 * Checks KeepScreenOnController against a Robolectric activity. Once an activity is set, enable
 * and disable requests turn FLAG_KEEP_SCREEN_ON on the window on and off, and the state read back
 * follows. With no activity, both the state query and a request throw NoActivityException.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** X1, the Flutter wakelock plug-in's core: keeping the activity's screen on. */
@RunWith(RobolectricTestRunner.class)
public class KeepScreenOnControllerTest {
    /**
     * Builds a request with only the enabled field set, so each test states just the on or off
     * choice it sends.
     */
    private static WakelockMessages.Request request(boolean enabled) {
        WakelockMessages.Request request = new WakelockMessages.Request();
        request.setEnabled(enabled);
        return request;
    }

    @Test
    public void requestsSetAndClearTheWindowFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KeepScreenOnController controller = new KeepScreenOnController();
        controller.setActivity(activity);
        assertFalse(controller.getKeepScreenOnState().getEnabled());
        controller.applyMessage(request(true));
        // A second enable must leave the flag set, not turn it off again.
        controller.applyMessage(request(true));
        // Masks the window flags with FLAG_KEEP_SCREEN_ON; any nonzero result means the bit is
        // set.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        assertTrue(controller.getKeepScreenOnState().getEnabled());
        controller.applyMessage(request(false));
        assertFalse(controller.isKeepScreenOn());
    }

    @Test
    public void withoutAnActivityBothCallsFail() {
        KeepScreenOnController controller = new KeepScreenOnController();
        // Both calls are wrapped as Runnables so one loop checks each. Catching Throwable also
        // catches the AssertionError from fail(), and the exact-class check then reports it.
        for (Runnable call : new Runnable[] {controller::getKeepScreenOnState, () -> controller.applyMessage(request(true))}) {
            try {
                call.run();
                fail();
            } catch (Throwable expected) {
                assertEquals(NoActivityException.class, expected.getClass());
            }
        }
    }
}
