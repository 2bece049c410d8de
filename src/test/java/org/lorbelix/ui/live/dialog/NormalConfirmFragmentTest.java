/*
 * Tests the confirm sheet shown on a host fragment's child fragment manager. The helper show sets
 * the button text and an onConfirm callback that counts calls, then shows the sheet and idles the
 * main looper. The test confirms one sheet and cancels a second, checking the shared counter and
 * that the tagged fragment has been removed after each.
 */
package org.lorbelix.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.galrino.gtvapp.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import kotlin.Unit;

/** L8: the leave sheet a room fragment shows on its child fragment manager. */
@RunWith(RobolectricTestRunner.class)
public class NormalConfirmFragmentTest {
    /**
     * Shared by both sheets, so after the cancel it must still read 1.
     */
    private int confirmed;

    private NormalConfirmFragment show(Fragment room) {
        NormalConfirmFragment sheet = new NormalConfirmFragment();
        sheet.setPositiveTextRes(R.string.leave_broadcast);
        // The callback is a Kotlin function returning Unit, so from Java the lambda has to return
        // Unit.INSTANCE.
        sheet.setOnConfirm(() -> {
            confirmed++;
            return Unit.INSTANCE;
        });
        sheet.show(room.getChildFragmentManager(), "leave");
        // show only schedules the transaction; idling lets it commit so requireView works on the
        // returned sheet.
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    @Test
    public void l8_leaveSheet_confirmRunsTheCallbackOnceAndCloses_cancelOnlyCloses() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment room = new Fragment();
        // commitNow attaches the room before its child fragment manager is used.
        activity.getSupportFragmentManager().beginTransaction().add(room, "room").commitNow();

        NormalConfirmFragment sheet = show(room);
        TextView positive = sheet.requireView().findViewById(R.id.positive_text);
        assertEquals(activity.getString(R.string.leave_broadcast), positive.getText().toString());
        positive.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed);
        // A null lookup means dismissing the sheet also removed its fragment.
        assertNull(room.getChildFragmentManager().findFragmentByTag("leave"));

        // A second sheet under the same tag gives a clean result only because the first one is
        // already gone.
        show(room).requireView().findViewById(R.id.cancel).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed);
        assertNull(room.getChildFragmentManager().findFragmentByTag("leave"));
    }
}
