/*
 * Tests the frame-rate debug screen by driving real activities under Robolectric and reading the
 * saved value back from the VideoConfig singleton. The helper enter builds a fresh screen, types a
 * rate and fires a menu item, returning whether the screen closed. The first test reaches the
 * screen through the create screen's debug button and checks that the saved value appears in a
 * second, separately built instance. The range and Up tests expect the stored rate to be 15 at the
 * start of each test.
 */
package org.lorbelix.ui.live.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.EditText;

import org.galrino.gtvapp.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.lorbelix.ui.live.CreateLiveActivity;

import unnamed.ChannelCreateInfo;
import unnamed.VideoConfig;

/**
 * C2: the debug screen (opened from the create-room screen in debug mode) shows the stored frame
 * rate and saves a new one of 15 to 30; anything else is ignored, and Up leaves without saving.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDebugConfigActivityTest {

    /** Opens the screen, types the rate and picks the menu item; true when the screen closed. */
    private static boolean enter(String rate, int item) {
        // setup() runs the activity through create, start and resume, so the field and the options
        // menu exist before the rate is typed and the item is clicked.
        LiveDebugConfigActivity activity = Robolectric.buildActivity(LiveDebugConfigActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.frame_rate)).setText(rate);
        shadowOf(activity).clickMenuItem(item);
        // The click does not destroy the activity, so isFinishing is the signal that it closed;
        // the range test expects this even for input that is ignored.
        return activity.isFinishing();
    }

    @Test
    public void c2_savesAFrameRateAndShowsItNextTime() {
        // A debug build of the app.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // The debuggable flag is set before the create screen is built, so it is already in place
        // while that screen sets itself up.
        CreateLiveActivity create = Robolectric.buildActivity(CreateLiveActivity.class, CreateLiveActivity.Companion
                .createChannelIntent(RuntimeEnvironment.getApplication(), new ChannelCreateInfo("Ann", null))).setup().get();
        create.findViewById(R.id.debug).performClick();
        // The debug screen is then built from the exact intent the button started, not from a new
        // one.
        Intent debug = shadowOf(create).getNextStartedActivity();
        LiveDebugConfigActivity activity = Robolectric.buildActivity(LiveDebugConfigActivity.class, debug).setup().get();
        EditText frameRate = activity.findViewById(R.id.frame_rate);
        // 15 is what the field shows before anything has been saved in this test.
        assertEquals("15", frameRate.getText().toString());
        frameRate.setText("24");
        shadowOf(activity).clickMenuItem(R.id.action_save);
        assertTrue(activity.isFinishing());
        // The save is visible in the singleton at once, before any other screen reads it.
        assertEquals(24, VideoConfig.INSTANCE.getFrameRate());
        // This instance gets no intent and still shows 24, so the field is filled from the stored
        // rate.
        LiveDebugConfigActivity again = Robolectric.buildActivity(LiveDebugConfigActivity.class).setup().get();
        assertEquals("24", ((EditText) again.findViewById(R.id.frame_rate)).getText().toString());
    }

    @Test
    public void onlyRatesFrom15To30AreSaved() {
        // These cover just below and just above the range, far above it, non-numeric text and an
        // empty field; each must leave 15 stored and still close the screen.
        String[] ignored = {"14", "31", "60", "abc", ""};
        for (String rate : ignored) {
            assertTrue(enter(rate, R.id.action_save));
            // The rate is passed as the assertion message so a failure names the input that got
            // through.
            assertEquals(rate, 15, VideoConfig.INSTANCE.getFrameRate());
        }
        // Both bounds are inclusive, and saving 15 right after 30 shows the lower bound is written
        // rather than skipped.
        enter("30", R.id.action_save);
        assertEquals(30, VideoConfig.INSTANCE.getFrameRate());
        enter("15", R.id.action_save);
        assertEquals(15, VideoConfig.INSTANCE.getFrameRate());
    }

    @Test
    public void upClosesWithoutSaving() {
        // android.R.id.home is the Up item; 20 is within range, so it staying unsaved is down to
        // Up alone.
        assertTrue(enter("20", android.R.id.home));
        assertEquals(15, VideoConfig.INSTANCE.getFrameRate());
    }
}
