/*
 * Robolectric tests of the profile dialogs and the broadcaster sheet that a room owner uses. Setup
 * starts the bridge, creates a room, keeps its broadcastId as session and makes u1 the current
 * user in ChatUserStore. It then adds an empty host Fragment to a FragmentActivity so that the
 * dialogs can be shown in its child FragmentManager. Assertions read the dialogs' bindings and
 * query the bridge backend's lists to see what each tap changed on the server side.
 */
package org.lorbelix.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.galrino.gtvapp.R;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.GApplication;
import org.lorbelix.persistence.User;
import org.lorbelix.ui.live.edit.BroadcasterEditFragment;
import org.lorbelix.ui.live.edit.KickConfirmDialog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import unnamed.BridgeFixture;
import unnamed.ChatUserStore;

/**
 * L8: the profile dialog the room owner opens on a viewer (as RtmFragment shows it), and the
 * broadcaster sheet; the server is the Dart side's backend, where Ann (u1) is live.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDialogsTest {
    private final BridgeFixture bridge = new BridgeFixture();
    /**
     * Records each onMuteChanged callback as "mute <id>" or "unmute <id>", so a test can see
     * whether the callback fired and for whom.
     */
    private final List<String> actions = new ArrayList<>();
    /**
     * An empty host whose child FragmentManager shows every dialog under test.
     */
    private Fragment room;
    /**
     * Holds the room's broadcastId rather than its channelName; the mute and profile calls address
     * the session by it.
     */
    private String session;

    @Before
    public void openRoom() throws Exception {
        bridge.start(true);
        session = new JSONObject(bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Hi").put("cover", "c.jpg").put("private", false).put("screen", 0).toString())).getString("broadcastId");
        // The store is reset before u1 is set, so no user from an earlier test remains signed in.
        ChatUserStore.INSTANCE.reset();
        ChatUserStore.INSTANCE.setCurrentUser(GApplication.getGson().fromJson("{\"userid\":\"u1\"}", User.class));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        room = new Fragment();
        // The host is added without a container view, since only its child FragmentManager is
        // needed.
        activity.getSupportFragmentManager().beginTransaction().add(room, "room").commitNow();
    }

    @After
    public void stop() {
        bridge.stop();
    }

    private UserDetailDialog showProfile(String userId) {
        UserDetailDialog dialog = UserDetailDialog.FACTORY.newInstance(userId, true, true, true, session);
        // The listener is a Kotlin function type, so it has to return Unit.INSTANCE.
        dialog.setOnMuteChanged((user, muted) -> {
            actions.add((muted ? "mute " : "unmute ") + user.getId());
            return Unit.INSTANCE;
        });
        dialog.show(room.getChildFragmentManager(), "user_detail");
        // The looper is idled so the profile reply has arrived before the caller reads
        // dialog.user.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void tap(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void l8_ownerOnAViewer_followsAndMutes() throws Exception {
        UserDetailDialog dialog = showProfile("u2");
        assertEquals("Bob", dialog.user.getNickname());

        tap(dialog.binding.follow);
        // A follow must reach the backend's followed list and turn the button's label into
        // un_follow.
        assertTrue(bridge.backend.handle("getLocalFollowedList", "{}").contains("u2"));
        assertEquals(dialog.getString(R.string.un_follow), dialog.binding.follow.getText().toString());

        tap(dialog.binding.muteUser);
        assertEquals("[mute u2]", actions.toString());
        // A mute must fire the callback once and also put u2 on the session's roomControlList on
        // the backend.
        assertTrue(bridge.backend.handle("roomControlList", new JSONObject().put("sessionId", session).toString()).contains("u2"));
        assertEquals(dialog.getString(R.string.profile_muted_user), dialog.binding.muteUser.getText().toString());
    }

    @Test
    public void l8_addFriendIsPendingOnceSent_signedOutItOnlyToasts_aFailedMuteKeepsTheState() throws Exception {
        UserDetailDialog dialog = showProfile("u2");
        tap(dialog.binding.addFriend);
        // Once the friend request is sent, the button is disabled and shows the applying text, so
        // the request cannot be sent twice.
        assertFalse(dialog.binding.addFriend.isEnabled());
        assertEquals(dialog.getString(R.string.profile_add_friends_applying), dialog.binding.addFriend.getText().toString());
        assertTrue(bridge.backend.handle("getLocalFriendList", "{}").contains("u2"));

        // Bob is not the owner of the session: his mute request fails.
        bridge.backend.signIn("u2");
        // The backend now sees u2 while ChatUserStore still holds u1. The failed mute must toast
        // mute_user_error, leave the button enabled and not fire the callback.
        tap(dialog.binding.muteUser);
        assertEquals(dialog.getString(R.string.mute_user_error), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.binding.muteUser.isEnabled());
        assertTrue(actions.isEmpty());

        // Clearing ChatUserStore signs the user out locally; a follow must then only toast
        // send_message_must_login and must not reach the followed list.
        ChatUserStore.INSTANCE.reset();
        tap(dialog.binding.follow);
        assertEquals(dialog.getString(R.string.send_message_must_login), ShadowToast.getTextOfLatestToast());
        assertFalse(bridge.backend.handle("getLocalFollowedList", "{}").contains("u1"));
    }

    @Test
    public void l8_ownProfileShowsTheSignedInUser_anUnknownUserIsToastedAndClosed() {
        UserSelfDetailDialog self = UserSelfDetailDialog.Companion.newInstance("u1");
        self.show(room.getChildFragmentManager(), "user_self_detail");
        ShadowLooper.idleMainLooper();
        // The own profile is shown through binding.getUser(), loaded for the id passed to
        // newInstance.
        assertEquals("Ann", self.binding.getUser().getNickname());

        // An unknown id must toast loading_error and remove the dialog, so it can no longer be
        // found under its tag.
        UserSelfDetailDialog.Companion.newInstance("nobody").show(room.getChildFragmentManager(), "unknown");
        ShadowLooper.idleMainLooper();
        assertEquals(room.getString(R.string.loading_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, room.getChildFragmentManager().findFragmentByTag("unknown"));

        // Closed before the reply comes: nothing more runs (the channel logs a callback that throws).
        UserSelfDetailDialog closed = UserSelfDetailDialog.Companion.newInstance("nobody");
        // showNow attaches the dialog at once. Dismissing it and flushing the transactions before
        // the looper runs makes the reply arrive only after the dialog is gone, and an empty log
        // for the channel tag shows that no callback threw.
        closed.showNow(room.getChildFragmentManager(), "closed");
        closed.dismiss();
        room.getChildFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowLog.getLogsForTag("MethodChannel#org.lorbelix.bridge/ClientFlutterBridge").isEmpty());
    }

    @Test
    public void l8_broadcasterSheet_theOwnerCannotBeMutedOrKicked() {
        BroadcasterEditFragment owner = new BroadcasterEditFragment();
        owner.setUser("u1", "u1", 0, false);
        owner.show(room.getChildFragmentManager(), "owner");
        ShadowLooper.idleMainLooper();
        // The sheet opened on the signed-in owner u1 must disable both mute and kick, while still
        // showing u1's nickname from the backend.
        assertFalse(owner.binding.muteUser.isEnabled());
        assertFalse(owner.binding.kickUser.isEnabled());
        assertEquals("Ann", owner.binding.nickname.getText().toString());
    }
}
