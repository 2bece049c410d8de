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

import org.galrino.gtvapp.R;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.GApplication;
import org.lorbelix.persistence.MemberStatus;
import org.lorbelix.persistence.User;
import org.lorbelix.ui.live.CreateLiveActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.BridgeFixture;
import unnamed.ChatUserStore;
import unnamed.LiveChannelInfo;
import unnamed.LiveRoomInviteUserAdapter;
import unnamed.MemberViewHolder;

/**
 * L9: co-host invites on the Dart side's backend, where Ann (u1) is live: her invite row sends the
 * invite; Bob (u2) gets it through Dart's openInviteBroadcast and joins now or later.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    private final BridgeFixture bridge = new BridgeFixture();
    private FragmentActivity host;
    private String session;

    @Before
    public void goLive() throws Exception {
        bridge.start(true);
        session = new JSONObject(bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Hi").put("cover", "c.jpg").put("private", false).put("screen", 0).toString())).getString("broadcastId");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void stop() {
        bridge.stop();
    }

    private InviteHandleDialog openInvite() throws Exception {
        bridge.backend.signIn("u2");
        String invite = new JSONObject().put("act", "invite").put("to", "u2").put("nickname", "Ann").put("userid", "u1")
                .put("headpic", "a.jpg").put("roomid", "room").put("roomsession", session).put("roomtitle", "Hi").toString();
        InviteLiveActivity activity = Robolectric.buildActivity(InviteLiveActivity.class,
                InviteLiveActivity.Companion.newIntent(host, invite)).setup().get();
        ShadowLooper.idleMainLooper();
        return (InviteHandleDialog) activity.getSupportFragmentManager().findFragmentByTag("invite_confirm");
    }

    private static void tap(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void l9_openInviteBroadcast_joinNowGoesOnToTheCreateScreenInInviteMode() throws Exception {
        InviteHandleDialog dialog = openInvite();
        assertEquals(dialog.getString(R.string.invite_desc_message, "Ann"), dialog.binding.inviteDesc.getText().toString());
        android.app.Activity screen = dialog.requireActivity();
        tap(dialog.binding.btnJoinNow);
        tap(dialog.binding.confirmButton);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CreateLiveActivity.class.getName(), next.getComponent().getClassName());
        LiveChannelInfo info = next.getParcelableExtra("INVITE_CHANNEL_INFO");
        assertEquals(session, info.getSessionId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void l9_anEndedRoomIsToastedAndTheDialogStays_joinLaterClosesTheScreen() throws Exception {
        bridge.backend.handle("broadcastInfo", new JSONObject().put("sessionId", session).put("ownerExit", true)
                .put("joinIds", new org.json.JSONArray()).put("viewerSize", 0).put("viewerSumSize", 0).toString());
        InviteHandleDialog dialog = openInvite();
        FragmentActivity activity = dialog.requireActivity();
        tap(dialog.binding.btnJoinNow);
        tap(dialog.binding.confirmButton);
        assertEquals(activity.getString(R.string.live_is_ended), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        tap(dialog.binding.btnJoinLater);
        tap(dialog.binding.confirmButton);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void l9_inviteRow_tapInvitesTheFriend_aSelfInviteOnlyToasts() throws Exception {
        ChatUserStore.INSTANCE.setCurrentUser(GApplication.getGson().fromJson("{\"userid\":\"u1\"}", User.class));
        List<String> calls = new ArrayList<>();
        LiveRoomInviteUserAdapter rows = new LiveRoomInviteUserAdapter(host, "room", session, id -> {
            calls.add("invite " + id);
            return Unit.INSTANCE;
        }, member -> {
            calls.add("invited " + member.getId());
            return Unit.INSTANCE;
        });
        MemberViewHolder bob = rows.createViewHolder(new FrameLayout(host));
        rows.bind(new MemberStatus("u2", "Bob", "b.jpg", 0), bob);
        assertEquals(host.getString(R.string.invite), bob.binding.invite.getText().toString());
        tap(bob.binding.invite);
        assertEquals("[invite u2, invited u2]", calls.toString());
        bridge.backend.handle("follow", new JSONObject().put("userId", "u2").toString());
        bridge.backend.signIn("u2");
        bridge.backend.handle("follow", new JSONObject().put("userId", "u1").toString());
        bridge.backend.signIn("u1");
        assertTrue(bridge.backend.handle("mutualAttention", new JSONObject().put("page", 0).toString()).contains("\"status\":2"));

        MemberViewHolder ann = rows.createViewHolder(new FrameLayout(host));
        rows.bind(new MemberStatus("u1", "Ann", "a.jpg", 0), ann);
        tap(ann.binding.invite);
        assertEquals(host.getString(R.string.invite_self_error), ShadowToast.getTextOfLatestToast());
        assertEquals(2, calls.size());
    }
}
