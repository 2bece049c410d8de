/*
 * Drives the owner's resource sheet end to end against the in-process backend of BridgeFixture.
 * Each test seeds the backend or changes who is signed in, then calls open to show the sheet on a
 * host fragment's child manager. It reaches a tab's page fragment through page and waits with
 * BridgeFixture.waitFor until that page's adapter list reaches an expected size before checking
 * ids. Backend changes made after open show only after a retry or a refresh.
 */
package org.lorbelix.ui.live.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import org.galrino.gtvapp.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.persistence.Video;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.BridgeFixture;

/**
 * L13: the resource picker a room owner opens (AudienceOwnerFragment shows it on its child fragment
 * manager): tabs of the bookmarked, image and video resources, loaded from the server (the Dart
 * side's backend) as paged grids, with the empty and error states, retry and refresh.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceSelectFragmentTest {
    /**
     * Shared by setup, tests and teardown; its backend holds the server's videos and bookmarks,
     * and start must run before the sheet loads.
     */
    private final BridgeFixture bridge = new BridgeFixture();
    /**
     * Videos the listener received, in order; it stays empty when open is called without a
     * listener.
     */
    private final List<Video> picked = new ArrayList<>();
    private Fragment owner;
    private ResourceSelectFragment sheet;

    @Before
    public void openRoomOwnerScreen() {
        // User u1 gets one image, one live and one short video, and only short1 is bookmarked, so
        // Saved should hold one item, Images one and Videos two.
        bridge.backend.addVideo("u1", "image1", Video.VIDEO_IMAGE).addVideo("u1", "live1", Video.VIDEO_LIVE)
                .addVideo("u1", "short1", Video.VIDEO_SHORT).bookmark("u1", "short1");
        bridge.start(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A bare host fragment, committed at once so its child fragment manager is usable when
        // open shows the sheet on it.
        owner = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(owner, "owner").commitNow();
    }

    @After
    public void stop() {
        bridge.stop();
        // The cells loaded their covers with Glide, whose instance would outlive the test.
        Glide.tearDown();
    }

    private void open(boolean videoOnly, boolean withListener) {
        sheet = new ResourceSelectFragment();
        if (withListener) {
            // The listener is a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            sheet.setVideoSelectListener(video -> {
                picked.add(video);
                return Unit.INSTANCE;
            });
        }
        // Set before show so the sheet builds its tabs with the mode already chosen.
        sheet.videoOnly = videoOnly;
        sheet.show(owner.getChildFragmentManager(), "resources");
        // Runs the show transaction and the view creation it posts, so the adapter and binding
        // exist on return.
        ShadowLooper.idleMainLooper();
    }


    private <T extends Fragment> T page(int position) {
        @SuppressWarnings("unchecked")
        T page = (T) sheet.adapter.instantiateItem(sheet.binding.viewPager, position);
        return page;
    }

    private static List<String> ids(List<Object> items) {
        List<String> ids = new ArrayList<>();
        for (Object item : items) {
            // Every list item is expected to be a Video; any other item throws here.
            ids.add(((Video) item).getId());
        }
        return ids;
    }

    /** The ids of the page's list once it holds count resources. */
    private static List<String> shown(ImageResourceSelectFragment page, int count) {
        // Waits for the exact size, not at least that size, so both a page still loading and one
        // with extra items keep waiting.
        BridgeFixture.waitFor(() -> page.adapter != null && page.adapter.getCurrentList() != null && page.adapter.getCurrentList().size() == count);
        return ids(page.adapter.getCurrentList());
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out; a fixed 1080 by
     * 1920 size makes room for the cells the click needs.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theTabsListTheOwnersBookmarksImagesAndVideosAndAPickedVideoGoesToTheRoom() {
        open(false, true);
        assertEquals(3, sheet.adapter.getCount());
        assertEquals("Saved", sheet.adapter.getPageTitle(0));
        assertEquals("Images", sheet.adapter.getPageTitle(1));
        assertEquals("Videos", sheet.adapter.getPageTitle(2));

        CollectResourceSelectFragment saved = page(0);
        // The Saved page's adapter is used without a null check, so it must already be set when
        // page returns.
        BridgeFixture.waitFor(() -> saved.adapter.getCurrentList() != null && saved.adapter.getCurrentList().size() == 1);
        assertEquals(List.of("short1"), ids(saved.adapter.getCurrentList()));
        assertEquals(List.of("image1"), shown(page(1), 1));
        VideoResourceSelectFragment videos = page(2);
        // live1 and short1 come in the order they were added; image1 is left out of the video tab.
        assertEquals(List.of("live1", "short1"), shown(videos, 2));

        layOut(videos.binding.feedList);
        // Position 1 is short1, so the click should hand that video to the listener and close the
        // sheet.
        videos.binding.feedList.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("short1", picked.get(0).getId());
        assertNull(owner.getChildFragmentManager().findFragmentByTag("resources"));
    }

    @Test
    public void inVideoOnlyModeTheImagesTabIsLeftOut() {
        open(true, true);
        assertEquals(2, sheet.adapter.getCount());
        assertEquals("Videos", sheet.adapter.getPageTitle(1));
        CollectResourceSelectFragment saved = page(0);
        // The flag is passed on to the Saved page, which then keeps to videos as well.
        assertTrue(saved.videoOnly);
        assertTrue(page(1) instanceof VideoResourceSelectFragment);
    }

    @Test
    public void withoutAListenerTheSheetClosesAtOnce() {
        open(false, false);
        // With nothing to hand a pick to, the sheet dismisses itself during open.
        assertNull(owner.getChildFragmentManager().findFragmentByTag("resources"));
    }

    @Test
    public void aUserWithoutImagesSeesTheEmptyView() {
        // u2 has no resources in the seeded backend.
        bridge.backend.signIn("u2");
        open(false, true);
        ImageResourceSelectFragment images = page(1);
        assertEquals(List.of(), shown(images, 0));
        BridgeFixture.waitFor(() -> images.binding.emptyGroup.getRoot().getVisibility() == View.VISIBLE);
        // The refresh indicator must stop when an empty result arrives too, not only on a
        // non-empty one.
        assertFalse(images.binding.refreshLayout.isRefreshing());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndTappingItLoadsAgain() {
        // Signed out, the server refuses the list.
        bridge.backend.signIn(null);
        open(false, true);
        VideoResourceSelectFragment videos = page(2);
        BridgeFixture.waitFor(() -> videos.binding.errorLayout.errorText.getText().length() > 0);
        // The text shown is the app's general error string, not the server's message.
        assertEquals(videos.getString(R.string.normal_error_message), videos.binding.errorLayout.errorText.getText().toString());
        assertFalse(videos.binding.refreshLayout.isRefreshing());

        // Signing in before the tap lets the retry succeed; tapping the error text starts the load
        // again.
        bridge.backend.signIn("u1");
        videos.binding.errorLayout.errorText.performClick();
        assertEquals(List.of("live1", "short1"), shown(videos, 2));
    }

    @Test
    public void refreshingLoadsTheListAgainFromTheServer() {
        open(false, true);
        VideoResourceSelectFragment videos = page(2);
        assertEquals(List.of("live1", "short1"), shown(videos, 2));

        // Added after the first load, so it shows only because refresh asks the server again.
        bridge.backend.addVideo("u1", "party1", Video.VIDEO_PARTY);
        videos.getViewModel().refresh();
        BridgeFixture.waitFor(() -> videos.adapter.getCurrentList().size() == 3);
        // The new party video comes last, after the two already listed.
        assertEquals(List.of("live1", "short1", "party1"), ids(videos.adapter.getCurrentList()));
    }

    @Test
    public void aLongListComesInPagesOfTwenty() {
        List<String> expected = new ArrayList<>(List.of("live1", "short1"));
        // The 2 seeded videos plus 25 clips make 27: one page of 20, then one of 7.
        for (int i = 0; i < 25; i++) {
            bridge.backend.addVideo("u1", "clip" + i, Video.VIDEO_SHORT);
            expected.add("clip" + i);
        }
        open(false, true);
        // The first page holds 20; showing them asks for the rest, which follows without repeats.
        assertEquals(expected, shown(page(2), 27));
    }
}
