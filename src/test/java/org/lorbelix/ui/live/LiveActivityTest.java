/*
 * Robolectric tests of how LiveActivity loads a room and picks the fragment for the signed-in
 * user's role. Each test first creates a room on the bridge backend as u1. It then opens
 * LiveActivity either by session id through createLoadIntent or from the create reply through
 * createIntent. Assertions cover the fragment in R.id.container, the requested orientation, the
 * toasts and whether the activity finishes. Every controller built through open is kept in opened
 * so that teardown can pause, stop and destroy it before resetting ChatUserStore and stopping the
 * bridge.
 */
package org.lorbelix.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;


import java.util.ArrayList;
import java.util.List;

import org.galrino.gtvapp.R;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.GApplication;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RobolectricTestRunner;

import unnamed.BridgeFixture;
import unnamed.ChatUserStore;
import unnamed.CreateRoomResponse;
import unnamed.LiveChannelInfo;
import unnamed.LiveChannelLoadInfo;
import unnamed.TranscodingLayouts;

/** L1 and L2: LiveActivity loads a room (by id, or from a create-room reply) and shows the role's fragment. */
@RunWith(RobolectricTestRunner.class)
@Config(application = GApplication.class)
public class LiveActivityTest {
    private final BridgeFixture bridge = new BridgeFixture();
    /**
     * Filled by open and by the background test, so teardown can destroy every activity a test
     * started.
     */
    private final List<ActivityController<LiveActivity>> opened = new ArrayList<>();

    @Before
    public void start() {
        bridge.start(true);
    }

    @After
    public void stop() {
        for (ActivityController<LiveActivity> controller : opened) {
            // Opened activities are destroyed first so none of them is still running when the
            // bridge stops.
            controller.pause().stop().destroy();
        }
        // ChatUserStore is a shared singleton, so it is reset to keep one test's signed-in user
        // from leaking into the next.
        ChatUserStore.INSTANCE.reset();
        bridge.stop();
    }

    /** Ann (u1) goes live; the reply of the create call. */
    private String createRoom(int screen) throws Exception {
        bridge.backend.signIn("u1");
        // Returns the raw JSON reply string; callers read channelName from it or parse it into a
        // CreateRoomResponse.
        return bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Hi").put("cover", "c.jpg").put("private", false).put("screen", screen).toString());
    }

    private LiveActivity open(Intent intent) {
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        opened.add(controller);
        // The looper is idled so the room load has finished before callers inspect the fragment.
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static Fragment shown(LiveActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private LiveActivity loadAs(String userId, String sessionId) {
        // The signed-in user is switched before the intent is built, so the same session opens in
        // the role of whoever loads it.
        bridge.backend.signIn(userId);
        return open(LiveActivity.companion.createLoadIntent(RuntimeEnvironment.getApplication(), new LiveChannelLoadInfo(sessionId, true)));
    }

    @Test
    public void l1_aViewerOpensARoomById_theOwnerGetsTheOwnerViewer_backAsksTheFragment() throws Exception {
        // The room is created with screen 1, and the viewer below is expected in landscape; the
        // screen-0 owner in l2 is expected in portrait.
        String session = new JSONObject(createRoom(1)).getString("channelName");

        LiveActivity viewer = loadAs("u2", session);
        Fragment fragment = shown(viewer);
        assertTrue(fragment instanceof AudienceFragment);
        // The fragment receives the room as the CHANNEL_INFO parcelable argument, carrying the
        // session that was asked for.
        LiveChannelInfo info = fragment.getArguments().getParcelable("CHANNEL_INFO");
        assertEquals(session, info.getSessionId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, viewer.getRequestedOrientation());
        // Back goes to the fragment first, which asks before leaving.
        viewer.onBackPressed();
        ShadowLooper.idleMainLooper();
        // The activity must still be open, with the fragment's leaveConfirm dialog shown instead.
        assertFalse(viewer.isFinishing());
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag("leaveConfirm"));

        // The same session loaded by its owner u1 gives AudienceOwnerFragment, so the role follows
        // who is signed in.
        assertTrue(shown(loadAs("u1", session)) instanceof AudienceOwnerFragment);
    }

    @Test
    public void l1_aRoomThatFailsToLoadToastsAndCloses_aFailedSwitchKeepsTheRoom() throws Exception {
        // live-404 is a session the test expects to fail to load: the activity toasts
        // live_is_finish and finishes.
        LiveActivity gone = loadAs("u2", "live-404");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.live_is_finish), ShadowToast.getTextOfLatestToast());
        assertTrue(gone.isFinishing());

        String session = new JSONObject(createRoom(0)).getString("channelName");
        LiveActivity viewer = loadAs("u2", session);
        Fragment before = shown(viewer);
        // Both joins are issued before the looper runs. The failed one must toast
        // switch_live_is_failed, while the same fragment instance stays shown and the activity
        // stays open.
        viewer.joinSession("live-404");
        viewer.joinSession(session);
        ShadowLooper.idleMainLooper();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.switch_live_is_failed), ShadowToast.getTextOfLatestToast());
        assertSame(before, shown(viewer));
        assertFalse(viewer.isFinishing());
    }

    @Test
    public void l1_aRoomLoadedWhileInTheBackgroundShowsOnReturn() throws Exception {
        String session = new JSONObject(createRoom(0)).getString("channelName");
        bridge.backend.signIn("u2");
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class,
                LiveActivity.companion.createLoadIntent(RuntimeEnvironment.getApplication(), new LiveChannelLoadInfo(session, true)))
                .create().start().postCreate(null).resume();
        opened.add(controller);
        controller.pause().stop().saveInstanceState(new Bundle());
        ShadowLooper.idleMainLooper();
        // Once it returns to the foreground, the room loaded in the background must be shown
        // rather than the activity finishing.
        controller.restart().resume();
        assertFalse(controller.get().isFinishing());
        assertTrue(shown(controller.get()) instanceof AudienceFragment);
    }

    @Test
    public void l2_theOwnerOpensTheRoomFromTheCreateReplyAsBroadcaster() throws Exception {
        CreateRoomResponse reply = GApplication.getGson().fromJson(createRoom(0), CreateRoomResponse.class);
        // toBroadcastRoom turns the create reply into the LiveChannelInfo that createIntent takes.
        LiveChannelInfo room = TranscodingLayouts.INSTANCE.toBroadcastRoom(reply);

        LiveActivity owner = open(LiveActivity.companion.createIntent(RuntimeEnvironment.getApplication(), room, false));
        // Opened from its own create reply, the room shows BroadcastOwnerFragment, and in
        // portrait.
        assertTrue(shown(owner) instanceof BroadcastOwnerFragment);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, owner.getRequestedOrientation());
    }
}
