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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.agora.rtc.RtcEngine;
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

import unnamed.AgoraManager;
import unnamed.BaseMessage;
import unnamed.BridgeFixture;
import unnamed.ChannelEventListener;
import unnamed.CreateRoomResponse;
import unnamed.LiveChannelInfo;
import unnamed.LiveChannelLoadInfo;
import unnamed.MessageListAdapter;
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
    private ActivityController<LiveActivity> controller;
    private RtmClient ann;

    @After
    public void stop() {
        controller.pause().stop().destroy();
        if (ann != null) {
            ann.logout(null);
        }
        RtcEngine.destroy();
        AgoraManager.engineCache.clear();
        RtmClientManager.client = null;
        RtmClientManager.clientCache.clear();
        bridge.stop();
    }

    private static int rowOf(MessageListAdapter adapter, String userId) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            BaseMessage message = adapter.items.get(i);
            if (message instanceof UserMessage && ((UserMessage) message).getSender().getUserId().equals(userId)) {
                return i;
            }
        }
        throw new AssertionError("no row of " + userId);
    }

    private static void tap(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void l7_bothSidesMessagesAreListed_aTapOpensTheProfileOfTheSender() throws Exception {
        bridge.start(true);
        // Ann (u1) goes live and is in the room's chat with her own client.
        bridge.backend.signIn("u1");
        JSONObject room = new JSONObject(bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Hi").put("cover", "c.jpg").put("private", false).put("screen", 0).toString()));
        ann = RtmClientManager.INSTANCE.createClientInstance(room.getString("appId"));
        ann.login(room.getString("token"), "u1", null);
        RtmChannel annChannel = ann.createChannel(room.getString("channelName"), new ChannelEventListener());
        annChannel.join(null);

        // Bob (u2) opens the room; its chat is the viewer fragment's RtmFragment.
        bridge.backend.signIn("u2");
        controller = Robolectric.buildActivity(LiveActivity.class, LiveActivity.companion.createLoadIntent(
                RuntimeEnvironment.getApplication(), new LiveChannelLoadInfo(room.getString("channelName"), true))).setup();
        LiveActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        Fragment audience = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        RtmFragment chat = (RtmFragment) audience.getChildFragmentManager().findFragmentById(R.id.rtm_fragment);

        RtmMessage hello = ann.createMessage();
        hello.setText("NORMAL_MESSAGE_u1|a.png|Ann|hello");
        annChannel.sendMessage(hello, null);
        chat.getViewModel().sendTextMessage("hi Ann");
        ShadowLooper.idleMainLooper();

        RecyclerView list = chat.binding.messageList;
        tap(list, rowOf(chat.adapter, "u1"));
        assertTrue(chat.getChildFragmentManager().findFragmentByTag("user_detail") instanceof UserDetailDialog);
        tap(list, rowOf(chat.adapter, "u2"));
        assertNotNull(chat.getChildFragmentManager().findFragmentByTag("user_self_detail"));
        assertEquals("hi Ann", ((UserMessage) chat.adapter.items.get(rowOf(chat.adapter, "u2"))).getSender().getContent());
    }

    @Test
    public void l7_theOwnersChatCountsTheViewsAndReportsTheBroadcastBySession() throws Exception {
        bridge.start(true);
        bridge.backend.signIn("u1");
        String reply = bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Hi").put("cover", "c.jpg").put("private", false).put("screen", 0).toString());
        LiveChannelInfo room = TranscodingLayouts.INSTANCE.toBroadcastRoom(GApplication.getGson().fromJson(reply, CreateRoomResponse.class));
        controller = Robolectric.buildActivity(LiveActivity.class,
                LiveActivity.companion.createIntent(RuntimeEnvironment.getApplication(), room, false)).setup();
        // Both loops start 2 s after the room is ready; the view count is polled again after 7 s.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);

        List<String> sent = new ArrayList<>();
        for (MethodCall call : bridge.dart.getReceived()) {
            if (call.method.equals("addViewNum") || call.method.equals("broadcastInfo")) {
                sent.add(call.method + " " + new JSONObject((String) call.arguments).getString("sessionId"));
            }
        }
        String session = room.getSessionId();
        assertEquals(Arrays.asList("addViewNum " + session, "broadcastInfo " + session, "addViewNum " + session, "broadcastInfo " + session), sent);
    }
}
