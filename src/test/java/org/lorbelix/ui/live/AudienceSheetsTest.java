/*
 * Drives the audience list sheet and the settings and quality sheets under Robolectric, each shown
 * on the child fragment manager of a bare Fragment that openRoom adds to a FragmentActivity. The
 * list tests start the bridge first and feed member ids to the sheet through an Rx Observable.
 * They then poll with BridgeFixture.waitFor, because the rows are not yet there when the looper
 * first goes idle. The settings tests click views and idle the main looper so that dismissals and
 * newly shown sheets settle before each assertion. A fresh LivePreferences is installed as the
 * shared instance before every test, and stop tears down the bridge and Glide afterwards.
 */
package org.lorbelix.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import org.galrino.gtvapp.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.ui.live.quality.QualitySelectFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import unnamed.AudienceItem;
import unnamed.BridgeFixture;
import unnamed.LivePreferences;

/**
 * L12: the sheets a viewer opens from the room's action bar on the room fragment's child fragment
 * manager: the audience list (the chat channel's members less visitors and broadcasters, loaded
 * from the server) and the more-settings sheet with its quality sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class AudienceSheetsTest {
    /**
     * One fixture per test instance; only the list tests start it, while stop runs after every
     * test.
     */
    private final BridgeFixture bridge = new BridgeFixture();
    private Fragment room;
    private LivePreferences preferences;

    @Before
    public void openRoom() {
        preferences = new LivePreferences(RuntimeEnvironment.getApplication());
        // Installed before any sheet is shown, so the quality picks and the read flag asserted
        // later are written to this object.
        LivePreferences.setInstance(preferences);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A plain Fragment with no view, committed with commitNow so it is attached at once and
        // its child fragment manager can show sheets straight away.
        room = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(room, "room").commitNow();
    }

    @After
    public void stop() {
        bridge.stop();
        // Clears Glide's process-wide instance so image loads from one test do not carry into the
        // next.
        Glide.tearDown();
    }


    /**
     * The broadcaster set is given before show so the filter already applies to the first list
     * that arrives; a null source skips bindUserSource, which lets a test check the sheet with
     * nothing to load.
     */
    private AudienceListFragment openAudience(Observable<List<String>> members) {
        AudienceListFragment sheet = new AudienceListFragment();
        sheet.setBroadcasters(Set.of("u2"));
        if (members != null) {
            sheet.bindUserSource(members);
        }
        sheet.show(room.getChildFragmentManager(), "audiences");
        // Runs the show transaction so the sheet's view and bindings exist when the method
        // returns.
        ShadowLooper.idleMainLooper();
        return sheet;
    }

    @Test
    public void theAudienceListShowsTheMembersLessVisitorsAndBroadcasters() {
        bridge.start(true);
        // Of u1, u2 and visitor_7, u2 drops out as a broadcaster and visitor_7 as a visitor,
        // leaving exactly one row, for u1.
        AudienceListFragment sheet = openAudience(Observable.just(List.of("u1", "u2", "visitor_7")));
        BridgeFixture.waitFor(() -> sheet.audienceAdapter.getItemCount() == 1);
        AudienceItem row = (AudienceItem) sheet.audienceAdapter.getCurrentList().get(0);
        // The nickname comes from the user record loaded for u1, not from the id itself.
        assertEquals("Ann", row.getUser().getNickname());
        assertEquals(View.GONE, sheet.binding.progressBar.getVisibility());
    }

    @Test
    public void anEmptyListShowsTheEmptyViewAFailureTheRetryViewNoSourceClosesTheSheet() {
        bridge.start(true);
        // Only a visitor: the filtered list is empty, so the empty group must become visible.
        AudienceListFragment empty = openAudience(Observable.just(List.of("visitor_7")));
        BridgeFixture.waitFor(() -> empty.binding.emptyGroup.getRoot().getVisibility() == View.VISIBLE);

        // A source that errors out switches to the retry group and also stops the progress bar.
        AudienceListFragment failed = openAudience(Observable.error(new Exception("offline")));
        BridgeFixture.waitFor(() -> failed.binding.retryGroup.getRoot().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.binding.progressBar.getVisibility());

        // With no source bound the sheet does not stay added after showing.
        assertFalse(openAudience(null).isAdded());

        // A later list takes the place of the empty notice, and a later empty result clears it.
        PublishSubject<List<String>> members = PublishSubject.create();
        // A PublishSubject lets one sheet receive several lists in turn, so the test can check the
        // switch between empty notice and rows both ways.
        AudienceListFragment sheet = openAudience(members);
        members.onNext(List.of("visitor_7"));
        BridgeFixture.waitFor(() -> sheet.binding.emptyGroup.getRoot().getVisibility() == View.VISIBLE);
        members.onNext(List.of("u1"));
        BridgeFixture.waitFor(() -> sheet.audienceAdapter.getItemCount() == 1);
        assertEquals(View.GONE, sheet.binding.emptyGroup.getRoot().getVisibility());
        members.onNext(List.of("visitor_7"));
        BridgeFixture.waitFor(() -> sheet.binding.emptyGroup.getRoot().getVisibility() == View.VISIBLE);
        // Both are awaited: the empty notice returns and the adapter's earlier row is removed as
        // well.
        BridgeFixture.waitFor(() -> sheet.audienceAdapter.getItemCount() == 0);
    }

    @Test
    public void theSettingsSheetSharesAndOpensTheQualitySheetWhichStoresThePick() {
        // A one-element array so the share lambda, which may only capture effectively final
        // locals, can record the call.
        boolean[] shared = {false};
        AudienceSettingsFragment settings = new AudienceSettingsFragment();
        settings.show(room.getChildFragmentManager(), "audience_settings");
        ShadowLooper.idleMainLooper();
        View sheet = settings.requireView();
        // With no switch callback set the HLS switch stays hidden; the quality row reads Auto and
        // the red dot shows, which the later sheet contrasts after the read flag has been set.
        assertEquals(View.GONE, sheet.findViewById(R.id.settings_switch_hls).getVisibility());
        assertEquals("Auto", ((TextView) sheet.findViewById(R.id.quality_content)).getText().toString());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.quality_red_dot).getVisibility());

        // Clicking the video dimension row dismisses the settings sheet, opens quality_select and
        // sets the more-read flag, all checked below.
        sheet.findViewById(R.id.settings_video_dimension).performClick();
        ShadowLooper.idleMainLooper();
        QualitySelectFragment quality = (QualitySelectFragment) room.getChildFragmentManager().findFragmentByTag("quality_select");
        assertNull(room.getChildFragmentManager().findFragmentByTag("audience_settings"));
        assertTrue(preferences.getLiveAudienceMoreRead());
        assertTrue(quality.requireView().findViewById(R.id.quality_auto).isSelected());

        // Choosing close stores close as the selection and keeps the previous pick, auto, as the
        // last selected quality.
        quality.requireView().findViewById(R.id.quality_close).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("close", preferences.getSelectedQuality());
        assertEquals("auto", preferences.getLastSelectedQuality());
        assertNull(room.getChildFragmentManager().findFragmentByTag("quality_select"));

        // A second settings sheet with both callbacks set: the switch is shown but disabled, the
        // label follows the stored close pick, and the dot is gone now that the flag is set.
        settings = new AudienceSettingsFragment();
        settings.setShareCallback(() -> {
            shared[0] = true;
            return Unit.INSTANCE;
        });
        settings.setSwitchCallback(() -> Unit.INSTANCE);
        settings.setSwitchEnabled(false);
        settings.show(room.getChildFragmentManager(), "audience_settings");
        ShadowLooper.idleMainLooper();
        sheet = settings.requireView();
        assertEquals("Video off", ((TextView) sheet.findViewById(R.id.quality_content)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.quality_red_dot).getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.settings_switch_hls).getVisibility());
        assertFalse(sheet.findViewById(R.id.settings_switch_hls).isEnabled());
        // Share runs the callback and also dismisses the sheet.
        sheet.findViewById(R.id.settings_share).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shared[0]);
        assertNull(room.getChildFragmentManager().findFragmentByTag("audience_settings"));
    }

    /**
     * A down at y 100, a move to toY and an up, all at x 10 and time 0, so the drag distance is
     * toY minus 100; idling lets any dismiss commit.
     */
    private static void drag(View region, int toY) {
        region.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        region.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, toY, 0));
        region.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, toY, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aSheetDraggedDownByAThirdOfItsHeightCloses() {
        AudienceSettingsFragment settings = new AudienceSettingsFragment();
        settings.show(room.getChildFragmentManager(), "audience_settings");
        ShadowLooper.idleMainLooper();
        View sheet = settings.requireView();
        // A 900 px tall layout makes a third of the height 300 px: the drag to 350 covers 250 and
        // springs back to translation 0 with the sheet still added, while the drag to 400 covers
        // exactly 300 and closes it.
        sheet.layout(0, 0, 1080, 900);
        drag(sheet.findViewById(R.id.swipe_region), 350);
        assertEquals(0f, sheet.getTranslationY(), 0f);
        assertTrue(settings.isAdded());
        drag(sheet.findViewById(R.id.swipe_region), 400);
        assertNull(room.getChildFragmentManager().findFragmentByTag("audience_settings"));
    }
}
