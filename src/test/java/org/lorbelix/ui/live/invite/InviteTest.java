/*
 * Tests co-host invites against BridgeFixture's backend. goLive clears any invite listener left by
 * an earlier test's broadcast screen, starts the bridge, creates a live session through
 * getLiveRoomChannelInfo and keeps its broadcastId. The helpers use signIn to choose which user
 * the following backend calls come from, open InviteLiveActivity with an invite JSON, or build the
 * owner's LiveActivity on the session. The tests cover join now and join later, an ended room,
 * inviting a friend from the owner's sheet, an invite reaching a user who is broadcasting, and the
 * adapter refusing a self-invite.
 */
package org.lorbelix.ui.live.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.GApplication;
import org.lorbelix.persistence.MemberStatus;
import org.lorbelix.persistence.User;
import org.lorbelix.ui.live.BroadcastOwnerFragment;
import org.lorbelix.ui.live.CreateLiveActivity;
import org.lorbelix.ui.live.LiveActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.BridgeFixture;
import unnamed.ChatUserStore;
import unnamed.CreateRoomResponse;
import unnamed.LiveRoomUsers;
import unnamed.InviteViewHolder;
import unnamed.LiveChannelInfo;
import unnamed.LiveRoomInviteUserAdapter;
import unnamed.MemberViewHolder;
import unnamed.TranscodingLayouts;

/**
 * L9: co-host invites on the Dart side's backend, where Ann (u1) is live: her add-user button opens
 * the friend list, whose row sends the invite and puts it in the history; Bob (u2) gets it through Dart's openInviteBroadcast and joins now or later.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /**
     * A new fixture for each test, started in goLive and stopped in stop.
     */
    private final BridgeFixture bridge = new BridgeFixture();
    /**
     * A plain activity used only as the Context for building intents and adapters.
     */
    private FragmentActivity host;
    /**
     * The broadcastId of the session created in goLive; invites point at it through roomsession.
     */
    private String session;
    /**
     * Kept so stop can take the broadcast screen down; it stays null in tests that never open one.
     */
    private ActivityController<LiveActivity> live;

    @Before
    public void goLive() throws Exception {
        // An earlier test's broadcast screen, destroyed without finishing, keeps its invite listener.
        LiveRoomUsers.instance.setListener(null);
        bridge.start(true);
        // With an empty sessionId plus a title, cover, privacy flag and screen, the call returns a
        // broadcastId that the tests then treat as the session.
        session = new JSONObject(bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Hi").put("cover", "c.jpg").put("private", false).put("screen", 0).toString())).getString("broadcastId");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        if (live != null) {
            // Running the screen down through the controller ends its lifecycle; the listener
            // reset in goLive covers screens that were not taken down this way.
            live.pause().stop().destroy();
        }
        bridge.stop();
    }

    private InviteHandleDialog openInvite() throws Exception {
        // The invite is addressed to u2, so u2 must be the signed-in user when it is opened.
        bridge.backend.signIn("u2");
        String invite = new JSONObject().put("act", "invite").put("to", "u2").put("nickname", "Ann").put("userid", "u1")
                .put("headpic", "a.jpg").put("roomid", "room").put("roomsession", session).put("roomtitle", "Hi").toString();
        InviteLiveActivity activity = Robolectric.buildActivity(InviteLiveActivity.class,
                InviteLiveActivity.Companion.newIntent(host, invite)).setup().get();
        // Idling commits the dialog transaction before it is looked up by its tag.
        ShadowLooper.idleMainLooper();
        return (InviteHandleDialog) activity.getSupportFragmentManager().findFragmentByTag("invite_confirm");
    }

    /** Ann and Bob follow each other. */
    private void befriendBob() throws Exception {
        // Follows u2 as the current user, follows u1 as u2, then signs u1 back in so later calls
        // come from u1 again.
        bridge.backend.handle("follow", new JSONObject().put("userId", "u2").toString());
        bridge.backend.signIn("u2");
        bridge.backend.handle("follow", new JSONObject().put("userId", "u1").toString());
        bridge.backend.signIn("u1");
    }

    /** Ann's broadcast screen on her live session, as the create screen opens it. */
    private BroadcastOwnerFragment broadcast() throws Exception {
        // Fetches the existing session with role 1 and converts the response into the
        // LiveChannelInfo that LiveActivity's intent takes.
        String room = bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", session)
                .put("role", 1).toString());
        LiveChannelInfo info = TranscodingLayouts.INSTANCE.toBroadcastRoom(GApplication.getGson().fromJson(room, CreateRoomResponse.class));
        live = Robolectric.buildActivity(LiveActivity.class, LiveActivity.companion.createIntent(host, info, false)).setup();
        ShadowLooper.idleMainLooper();
        // The owner's fragment is the one placed in the activity's container.
        return (BroadcastOwnerFragment) live.get().getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void tap(android.view.View view) {
        view.performClick();
        // Idling after each click lets posted work and fragment transactions finish before the
        // next assertion.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void l9_openInviteBroadcast_joinNowGoesOnToTheCreateScreenInInviteMode() throws Exception {
        InviteHandleDialog dialog = openInvite();
        // The description is formatted with the nickname from the invite JSON.
        assertEquals(dialog.getString(R.string.invite_desc_message, "Ann"), dialog.binding.inviteDesc.getText().toString());
        // The activity is captured first because requireActivity throws once the dialog is no
        // longer attached.
        android.app.Activity screen = dialog.requireActivity();
        tap(dialog.binding.btnJoinNow);
        // Picking an option and confirming it are separate taps.
        tap(dialog.binding.confirmButton);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateLiveActivity.class.getName(), next.getComponent().getClassName());
        // The create screen gets the invited session under INVITE_CHANNEL_INFO, and its session id
        // must match the one created in goLive.
        LiveChannelInfo info = next.getParcelableExtra("INVITE_CHANNEL_INFO");
        assertEquals(session, info.getSessionId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void l9_anEndedRoomIsToastedAndTheDialogStays_joinLaterClosesTheScreen() throws Exception {
        // Marks the session as ended, with the owner gone and no joiners or viewers, before the
        // invite is opened.
        bridge.backend.handle("broadcastInfo", new JSONObject().put("sessionId", session).put("ownerExit", true)
                .put("joinIds", new org.json.JSONArray()).put("viewerSize", 0).put("viewerSumSize", 0).toString());
        InviteHandleDialog dialog = openInvite();
        FragmentActivity activity = dialog.requireActivity();
        tap(dialog.binding.btnJoinNow);
        tap(dialog.binding.confirmButton);
        assertEquals(activity.getString(R.string.live_is_ended), ShadowToast.getTextOfLatestToast());
        // After the toast the screen stays open, so another option can still be picked.
        assertFalse(activity.isFinishing());

        tap(dialog.binding.btnJoinLater);
        tap(dialog.binding.confirmButton);
        // Join later starts no activity and only closes the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void l9_ownersAddUserOpensTheFriendList_tapInvitesTheFriend() throws Exception {
        befriendBob();
        BroadcastOwnerFragment owner = broadcast();

        tap(owner.getBinding().actionGroup.filterInclude.addUser);
        InviteBroadcastDialog sheet = (InviteBroadcastDialog) owner.getChildFragmentManager().findFragmentByTag("invite");
        RecyclerView list = sheet.requireView().findViewById(R.id.feed_list);
        // The friend list fills asynchronously, so waitFor repeats measure and layout until the
        // first row is a member row.
        BridgeFixture.waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
            return list.findViewHolderForAdapterPosition(0) instanceof MemberViewHolder;
        });
        MemberViewHolder bob = (MemberViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Bob", bob.binding.nickname.getText().toString());
        tap(bob.binding.invite);
        // After the tap, both the backend's list and the view model's helper users are checked,
        // and the invited id is now first among those users.
        assertTrue(bridge.backend.handle("mutualAttention", new JSONObject().put("page", 0).toString()).contains("\"status\":2"));
        assertEquals("u2", owner.getViewModel().getHelper().users.get(0).getUserId());
        // The invite is in the history, which the sheet lists first.
        RecyclerView recent = sheet.requireView().findViewById(R.id.recent_invites);
        BridgeFixture.waitFor(() -> {
            recent.measure(0, 0);
            recent.layout(0, 0, 480, 800);
            // The history also loads asynchronously, so this waits until its first row is an
            // invite row showing the invited friend's nickname.
            return recent.findViewHolderForAdapterPosition(0) instanceof InviteViewHolder
                    && ((InviteViewHolder) recent.findViewHolderForAdapterPosition(0)).binding.nickname.getText().toString().equals("Bob");
        });
    }

    @Test
    public void l9_anInviteReachingABroadcasterIsHandledInTheBroadcast() throws Exception {
        // Bob is Ann's friend and live too; Ann broadcasts when his invite comes.
        befriendBob();
        // u2 creates a session of its own, and u1 is signed back in before its broadcast screen is
        // built.
        bridge.backend.signIn("u2");
        String bobs = new JSONObject(bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Bob").put("cover", "b.jpg").put("private", false).put("screen", 0).toString())).getString("broadcastId");
        bridge.backend.signIn("u1");
        BroadcastOwnerFragment owner = broadcast();

        String invite = new JSONObject().put("act", "invite").put("to", "u1").put("nickname", "Bob").put("userid", "u2")
                .put("headpic", "b.jpg").put("roomid", "room").put("roomsession", bobs).put("roomtitle", "Bob").toString();
        // This invite goes from u2 to u1 while u1's broadcast screen is running.
        InviteLiveActivity screen = Robolectric.buildActivity(InviteLiveActivity.class,
                InviteLiveActivity.Companion.newIntent(host, invite)).setup().get();
        // The confirm dialog appears on the owner fragment's child fragment manager, and the
        // invite screen closes instead of hosting it.
        BridgeFixture.waitFor(() -> owner.getChildFragmentManager().findFragmentByTag("invite_confirm") != null);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void l9_aSelfInviteOnlyToasts() throws Exception {
        // Makes u1 the current user, so a row for u1 counts as the user themselves.
        ChatUserStore.INSTANCE.setCurrentUser(GApplication.getGson().fromJson("{\"userid\":\"u1\"}", User.class));
        List<String> calls = new ArrayList<>();
        // Both callbacks record what they are called with; the test expects neither to run.
        LiveRoomInviteUserAdapter rows = new LiveRoomInviteUserAdapter(host, "room", session, id -> {
            calls.add("invite " + id);
            return Unit.INSTANCE;
        }, member -> {
            calls.add("invited " + member.getId());
            return Unit.INSTANCE;
        });
        // The holder is created with a bare FrameLayout as its parent and bound to a u1 row, the
        // same id as the current user.
        MemberViewHolder ann = rows.createViewHolder(new FrameLayout(host));
        rows.bind(new MemberStatus("u1", "Ann", "a.jpg", 0), ann);
        // Binding still shows the normal invite label, so the refusal only happens on tap.
        assertEquals(host.getString(R.string.invite), ann.binding.invite.getText().toString());
        tap(ann.binding.invite);
        assertEquals(host.getString(R.string.invite_self_error), ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());
    }
}
