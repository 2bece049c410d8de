/*
 * Runs the viewer's live screen end to end against a BridgeFixture. Before each test the backend
 * creates a room, and the reply becomes broadcast channel info. The host then joins that channel
 * through her own RTC engine and her own chat client, which record what she hears and who joins.
 * Each test signs the viewer in at a chosen VIP level and builds LiveActivity from a load intent,
 * taking the AudienceFragment from the container. The main looper is run after each step so that
 * posted work is delivered before the assertions, and the fixture is stopped after every test.
 */
package org.lorbelix.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.galrino.gtvapp.R;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.GApplication;
import org.lorbelix.ui.widget.editor.LiveCommentEditorFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.BaseMessage;
import unnamed.BridgeFixture;
import unnamed.CreateRoomResponse;
import unnamed.LiveChannelInfo;
import unnamed.LiveChannelLoadInfo;
import unnamed.PlayMode;
import unnamed.TranscodingLayouts;
import unnamed.UserMessage;

/**
 * L3: Bob (u2) opens Ann's (u1) room by id in LiveActivity and watches it in AudienceFragment.
 * Ann broadcasts from her own RTC engine and RTM client in the same process, so the two users meet
 * on the stand-ins: they see each other join, chat both ways, and Bob sees Ann leave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GApplication.class)
public class AudienceFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BridgeFixture bridge = new BridgeFixture();
    /**
     * Text of each message the host's chat channel receives, in arrival order.
     */
    private final List<String> annHears = new ArrayList<>();
    /**
     * User ids of the members the host's chat channel sees join.
     */
    private final List<String> annSeesJoin = new ArrayList<>();
    private LiveChannelInfo room;
    private RtcEngine annEngine;
    private RtmClient annClient;
    private RtmChannel annChat;

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void annGoesLive() throws Exception {
        bridge.start(true);
        // An empty sessionId asks the backend to create a new room; title, cover, private and
        // screen describe that room.
        String reply = bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Hi").put("cover", "c.jpg").put("private", false).put("screen", 1).toString());
        // The reply is parsed into a CreateRoomResponse and converted into channel info, which
        // supplies the app id, token, channel name and session id used below.
        room = TranscodingLayouts.INSTANCE.toBroadcastRoom(GApplication.getGson().fromJson(reply, CreateRoomResponse.class));
        annEngine = RtcEngine.create(app, room.getAppId(), new IRtcEngineEventHandler() { });
        annEngine.setChannelProfile(1);
        annEngine.enableVideo();
        annEngine.setClientRole(1);
        annEngine.joinChannelWithUserAccount(room.getToken(), room.getChannelName(), "u1");
        annClient = RtmClient.createInstance(app, room.getAppId(), null);
        annClient.login(room.getToken(), "u1", null);
        // Only incoming messages and joins are recorded; member-count and leave events are
        // ignored.
        annChat = annClient.createChannel(room.getChannelName(), new RtmChannelListener() {
            public void onMemberCountUpdated(int memberCount) { }
            public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
                annHears.add(message.getText());
            }
            public void onMemberJoined(RtmChannelMember member) {
                annSeesJoin.add(member.getUserId());
            }
            public void onMemberLeft(RtmChannelMember member) { }
        });
        // The host joins before the viewer opens the room, so the viewer finds her already
        // present.
        annChat.join(null);
        idle();
    }

    @After
    public void stop() {
        bridge.stop();
    }

    private AudienceFragment bobWatches(int vip) {
        // The viewer's VIP level gates sending and liking: level 8 passes these checks and level 3
        // fails them.
        bridge.backend.setVip("u2", vip).signIn("u2");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, LiveActivity.companion.createLoadIntent(app,
                new LiveChannelLoadInfo(room.getSessionId(), true))).setup().get();
        idle();
        // The screen LiveActivity shows for a viewer is the fragment in R.id.container.
        return (AudienceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Reads the sender content of the last entry in the view model's message list. It assumes the
     * list is not empty and that its last entry is a UserMessage.
     */
    private static String lastMessage(AudienceFragment bob) {
        List<BaseMessage> messages = bob.getViewModel().getMessages().getValue();
        return ((UserMessage) messages.get(messages.size() - 1)).getSender().getContent();
    }

    @Test
    public void bobWatchesAnnChatsWithHerAndSeesHerLeave_L3() {
        AudienceFragment bob = bobWatches(8);
        // Each sees the other join: Bob's grid shows Ann's video, Ann's chat channel gets Bob.
        assertEquals(1, bob.getLiveGridManager().getCount());
        assertEquals(List.of("u2"), annSeesJoin);
        // Two seconds of virtual time bring the elapsed-time label to "00:02".
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("00:02", bob.getBinding().actionGroup.timePassed.getText().toString());

        // Bob types a message in the comment editor; Ann hears it.
        bob.getBinding().actionGroup.messageInput.performClick();
        idle();
        LiveCommentEditorFragment<?> editor = (LiveCommentEditorFragment<?>) bob.getChildFragmentManager().findFragmentByTag("content_editor");
        // The host receives text ending in "|hello Ann": the surrounding spaces are trimmed, and
        // the text follows a prefix separated by '|'.
        editor.binding.content.setText(" hello Ann ");
        editor.binding.sendComment.performClick();
        idle();
        assertTrue(annHears.get(annHears.size() - 1).endsWith("|hello Ann"));
        // The next message waits 5 s.
        bob.getBinding().actionGroup.emojiButton.performClick();
        // A second send within the interval is refused with a toast, and nothing more is sent.
        assertEquals(app.getString(R.string.send_message_failed_interval), ShadowToast.getTextOfLatestToast());

        // Ann answers; Bob's chat shows it.
        RtmMessage answer = annClient.createMessage();
        // The message is a '|'-separated line; its last field is the text the viewer's list shows.
        answer.setText("NORMAL_MESSAGE_u1|a.jpg|Ann|hi Bob");
        annChat.sendMessage(answer, null);
        idle();
        assertEquals("hi Bob", lastMessage(bob));

        // Ann leaves: the grid empties and the room shows as ended.
        annEngine.leaveChannel();
        idle();
        assertEquals(0, bob.getLiveGridManager().getCount());
        assertEquals(View.VISIBLE, bob.getBinding().finishView.getVisibility());
        assertNotNull(bob.getChildFragmentManager().findFragmentByTag("owner_leave"));
    }

    @Test
    public void sendingAndLikingNeedLevel8() {
        // At level 3 both the emoji button and the like button give their level toasts, and the
        // emoji list never opens.
        AudienceFragment bob = bobWatches(3);
        bob.getBinding().actionGroup.emojiButton.performClick();
        assertEquals(app.getString(R.string.send_message_failed_level), ShadowToast.getTextOfLatestToast());
        bob.getBinding().actionGroup.like.performClick();
        assertEquals(app.getString(R.string.like_room_failed_level), ShadowToast.getTextOfLatestToast());
        assertTrue(bob.getChildFragmentManager().findFragmentByTag("emoji_list") == null);
    }

    @Test
    public void aRoomIsLikedOnce_leavingAsksFirst_aKickIsNoticed() throws Exception {
        AudienceFragment bob = bobWatches(8);
        bob.getBinding().actionGroup.like.performClick();
        idle();
        assertTrue(bob.getBinding().actionGroup.like.isSelected());
        // A second tap does not like the room again. The backend's direct likeRoom call then
        // returns a count of 2: the viewer's single like plus this one.
        bob.getBinding().actionGroup.like.performClick();
        idle();
        assertEquals("{\"count\":2}", bridge.backend.handle("likeRoom", new JSONObject().put("sessionId", room.getSessionId()).toString()));

        // Leaving first shows a confirmation dialog; the activity is not finished yet.
        bob.getBinding().actionGroup.leaveButton.performClick();
        idle();
        assertNotNull(bob.getChildFragmentManager().findFragmentByTag("leaveConfirm"));
        assertTrue(!bob.requireActivity().isFinishing());

        // The kick arrives as a peer message sent straight to u2, not through the channel.
        RtmMessage kick = annClient.createMessage();
        kick.setText("LIVE_CHAT_MESSAGE_FOR_KICK_MEMBER");
        annClient.sendMessageToPeer("u2", kick, null, null);
        idle();
        assertNotNull(bob.getChildFragmentManager().findFragmentByTag("kicked_confirm"));
    }

    @Test
    public void aLikeAnsweredAfterBobLeftTheRoomIsDropped() {
        AudienceFragment bob = bobWatches(8);
        bob.getBinding().actionGroup.like.performClick();
        // The fragment is removed before the like's reply is processed; the idle that follows then
        // delivers that late reply.
        bob.getParentFragmentManager().beginTransaction().remove(bob).commitNow();
        idle();
        // The channel logs a reply callback that throws.
        assertTrue(ShadowLog.getLogsForTag("MethodChannel#org.lorbelix.bridge/ClientFlutterBridge").isEmpty());
    }

    @Test
    public void aTapHidesAndShowsTheActions_ripplesFollowTheVolumeWhileVideoIsOff() {
        AudienceFragment bob = bobWatches(8);
        View actions = bob.getBinding().actionGroup.getRoot();
        // A tap on the root toggles the action group. The 400 ms lets the hide and show finish
        // before visibility is read.
        bob.getBinding().getRoot().performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, actions.getVisibility());
        bob.getBinding().getRoot().performClick();
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, actions.getVisibility());

        // Video off: the closed view shows, and each 64 of volume lights one more ring.
        bob.getRoomState().setSelectedQuality(PlayMode.CLOSE.getStorageKey());
        idle();
        assertEquals(View.VISIBLE, bob.getBinding().videoClosedGroup.getRoot().getVisibility());
        // A volume of 150 lies between 128 and 192, so the third ring shows and the fourth does
        // not.
        bob.onAudioVolumeIndication(null, 150);
        idle();
        assertEquals(View.VISIBLE, bob.getBinding().videoClosedGroup.eclipse3.getVisibility());
        assertEquals(View.GONE, bob.getBinding().videoClosedGroup.eclipse4.getVisibility());
    }
}
