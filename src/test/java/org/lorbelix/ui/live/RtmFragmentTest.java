/*
 * Robolectric tests of RtmFragment, the chat inside LiveActivity's room fragment. goLive starts
 * the bridge and creates a room as u1. chatWith logs a second RTM client into the room's channel
 * and keeps it in other, so say can build messages with it and teardown can log it out. openAs
 * opens the room by id as a given user and takes the RtmFragment from the container fragment's
 * children. tap finds a user's row, lays the list out so that row has a view holder, and clicks
 * it.
 */
package org.lorbelix.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import io.flutter.plugin.common.MethodCall;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import org.galrino.gtvapp.R;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.GApplication;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.BaseMessage;
import unnamed.BridgeFixture;
import unnamed.ChannelEventListener;
import unnamed.ChatUserStore;
import unnamed.CreateRoomResponse;
import unnamed.LiveChannelInfo;
import unnamed.LiveChannelLoadInfo;
import unnamed.PeerMessageListener;
import unnamed.RtmClientManager;
import unnamed.TranscodingLayouts;
import unnamed.UserMessage;

/**
 * L7: the room's chat list shows what both sides say, a tap on a row opens the sender's profile;
 * the owner's chat keeps the view count and the broadcast info in sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GApplication.class)
public class RtmFragmentTest {
    private final BridgeFixture bridge = new BridgeFixture();
    /**
     * Set by openAs or by the view-count test; it stays null if a test fails before that, which is
     * why teardown checks it.
     */
    private ActivityController<LiveActivity> controller;
    /**
     * The second client, set in chatWith; it is logged out in teardown only if a test got that
     * far.
     */
    private RtmClient other;

    @After
    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (other != null) {
            other.logout(null);
        }
        ChatUserStore.INSTANCE.reset();
        bridge.stop();
    }

    /** Ann (u1) goes live; the room as the create call answers it. */
    private JSONObject goLive() throws Exception {
        // The bridge starts here rather than in a @Before, so every test must call goLive before
        // anything else.
        bridge.start(true);
        bridge.backend.signIn("u1");
        return new JSONObject(bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Hi").put("cover", "c.jpg").put("private", false).put("screen", 0).toString()));
    }

    /** The other side, in the room's chat with its own client. */
    private RtmChannel chatWith(RtmClient client, JSONObject room, String userId) throws Exception {
        other = client;
        // The client logs in with the room's token under the given user id; the null arguments
        // pass no result callbacks.
        other.login(room.getString("token"), userId, null);
        // The channel is named after the room's channelName, so this client shares the chat that
        // the fragment joins.
        RtmChannel channel = other.createChannel(room.getString("channelName"), new ChannelEventListener());
        channel.join(null);
        return channel;
    }

    private void say(RtmChannel channel, String text) {
        RtmMessage message = other.createMessage();
        message.setText(text);
        channel.sendMessage(message, null);
        // The looper is idled so the received message reaches the fragment's adapter before the
        // next step.
        ShadowLooper.idleMainLooper();
    }

    /** The user opens the room by id, as Dart's viewLiveRoom does; the room fragment's chat. */
    private RtmFragment openAs(String userId, JSONObject room) throws Exception {
        bridge.backend.signIn(userId);
        controller = Robolectric.buildActivity(LiveActivity.class, LiveActivity.companion.createLoadIntent(
                RuntimeEnvironment.getApplication(), new LiveChannelLoadInfo(room.getString("channelName"), true))).setup();
        ShadowLooper.idleMainLooper();
        Fragment fragment = controller.get().getSupportFragmentManager().findFragmentById(R.id.container);
        // The RtmFragment is a child of the room fragment in R.id.container, not of the activity.
        return (RtmFragment) fragment.getChildFragmentManager().findFragmentById(R.id.rtm_fragment);
    }

    private static int rowOf(RtmFragment chat, String userId) {
        for (int i = 0; i < chat.adapter.getItemCount(); i++) {
            BaseMessage message = chat.adapter.items.get(i);
            // Only UserMessage rows are considered. The first row whose sender has the id wins, so
            // a user with several messages is found at their earliest one.
            if (message instanceof UserMessage && ((UserMessage) message).getSender().getUserId().equals(userId)) {
                return i;
            }
        }
        // The method throws rather than returning -1, so a missing row fails with the user's id in
        // the message.
        throw new AssertionError("no row of " + userId);
    }

    private static void tap(RtmFragment chat, String userId) {
        RecyclerView list = chat.binding.messageList;
        int position = rowOf(chat, userId);
        // Scrolling, measuring to exactly 1080×1920 and laying out give the RecyclerView attached
        // rows. Without them, findViewHolderForAdapterPosition would return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void l7_bothSidesMessagesAreListed_aTapOpensTheProfileOfTheSender() throws Exception {
        JSONObject room = goLive();
        // The owner u1 speaks through its own RTM client while u2 views the room through the
        // fragment.
        RtmChannel ann = chatWith(RtmClientManager.INSTANCE.createClientInstance(room.getString("appId")), room, "u1");
        RtmFragment chat = openAs("u2", room);

        // The sender id u1 is carried inside the message text, and rowOf must find a row for that
        // sender.
        say(ann, "NORMAL_MESSAGE_u1|a.png|Ann|hello");
        // u2's own message goes out through the fragment's ViewModel, not through the other
        // client.
        chat.getViewModel().sendTextMessage("hi Ann");
        ShadowLooper.idleMainLooper();

        tap(chat, "u1");
        // A tap on someone else's row opens UserDetailDialog under user_detail; a tap on one's own
        // row opens a dialog under user_self_detail instead.
        assertTrue(chat.getChildFragmentManager().findFragmentByTag("user_detail") instanceof UserDetailDialog);
        tap(chat, "u2");
        assertNotNull(chat.getChildFragmentManager().findFragmentByTag("user_self_detail"));
        // The row of one's own message must carry the text that was sent.
        assertEquals("hi Ann", ((UserMessage) chat.adapter.items.get(rowOf(chat, "u2"))).getSender().getContent());

        // The room's info set again: the chat joins anew and still sends.
        chat.getViewModel().updateChannelInfo(chat.getViewModel().getLiveChannelInfo());
        ShadowLooper.idleMainLooper();
        // After the rejoin the ViewModel must report connected, and a new send's LiveData must
        // come back true.
        assertEquals(Boolean.TRUE, chat.getViewModel().getConnected().getValue());
        androidx.lifecycle.LiveData<Boolean> sent = chat.getViewModel().sendTextMessage("still here");
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, sent.getValue());
    }

    @Test
    public void l7_theOwnerTapsAChatterAndKicksHimFromTheRoom() throws Exception {
        JSONObject room = goLive();
        List<String> toBob = new ArrayList<>();
        // u2's client is built with a PeerMessageListener that collects every peer text, so the
        // kick notice sent to u2 can be checked.
        RtmChannel bob = chatWith(RtmClient.createInstance(RuntimeEnvironment.getApplication(), room.getString("appId"), new PeerMessageListener() {
            @Override
            public void onMessageReceived(RtmMessage message, String peerId) {
                toBob.add(message.getText());
            }
        }), room, "u2");
        // The owner opens the room, so the profile dialog it shows offers the kick button.
        RtmFragment chat = openAs("u1", room);
        say(bob, "NORMAL_MESSAGE_u2|a.png|Bob|hello");
        tap(chat, "u2");

        UserDetailDialog detail = (UserDetailDialog) chat.getChildFragmentManager().findFragmentByTag("user_detail");
        detail.getBinding().kickUser.performClick();
        ShadowLooper.idleMainLooper();
        // The confirmation is a child of the detail dialog under the tag kick-off; only its
        // confirm button carries out the kick.
        DialogFragment confirm = (DialogFragment) detail.getChildFragmentManager().findFragmentByTag("kick-off");
        confirm.getDialog().findViewById(R.id.confirm).performClick();
        ShadowLooper.idleMainLooper();

        // u2 must receive exactly one peer message, the kick notice, and nothing else.
        assertEquals(Arrays.asList("LIVE_CHAT_MESSAGE_FOR_KICK_MEMBER"), toBob);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.kick_user_success), ShadowToast.getTextOfLatestToast());
        // The kicked user's row stays in the list and is marked as deleted rather than removed.
        assertTrue(chat.adapter.items.get(rowOf(chat, "u2")).isDeleted());
    }

    @Test
    public void l7_theOwnersChatCountsTheViewsAndReportsTheBroadcastBySession() throws Exception {
        JSONObject room = goLive();
        LiveChannelInfo info = TranscodingLayouts.INSTANCE.toBroadcastRoom(GApplication.getGson().fromJson(room.toString(), CreateRoomResponse.class));
        // The room is opened from its create reply, so the owner is broadcasting rather than
        // viewing.
        controller = Robolectric.buildActivity(LiveActivity.class,
                LiveActivity.companion.createIntent(RuntimeEnvironment.getApplication(), info, false)).setup();
        // Both loops start 2 s after the room is ready; the view count is polled again after 7 s.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);

        List<String> sent = new ArrayList<>();
        // Only addViewNum and broadcastInfo are kept from the calls sent to the Dart side, each
        // with the sessionId parsed from its JSON string argument.
        for (MethodCall call : bridge.dart.getReceived()) {
            if (call.method.equals("addViewNum") || call.method.equals("broadcastInfo")) {
                sent.add(call.method + " " + new JSONObject((String) call.arguments).getString("sessionId"));
            }
        }
        String session = info.getSessionId();
        // Each round must send addViewNum before broadcastInfo, both for this session, giving four
        // calls in that order.
        assertEquals(Arrays.asList("addViewNum " + session, "broadcastInfo " + session, "addViewNum " + session, "broadcastInfo " + session), sent);
    }
}
