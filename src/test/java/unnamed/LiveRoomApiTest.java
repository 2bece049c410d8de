package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import io.flutter.plugin.common.MethodCall;

/** S5: every LiveRoomApi call reaches the Dart side with its method name and JSON, and its answer comes back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomApiTest {
    private final BridgeFixture bridge = new BridgeFixture();

    @After
    public void stop() {
        bridge.stop();
    }

    private static String json(String text) {
        return text.replace('\'', '"');
    }

    private MethodCall lastReceived() {
        List<MethodCall> received = bridge.dart.getReceived();
        return received.get(received.size() - 1);
    }

    @Test
    public void everyCallSendsItsMethodAndJsonAndGetsAnAnswer() throws Exception {
        bridge.start(true);
        BridgeFixture.Reply created = bridge.api("createLiveRoomChannel", "Hi", Uri.parse("cover.jpg"), false, 0);
        assertEquals("getLiveRoomChannelInfo", lastReceived().method);
        assertEquals(json("{'sessionId':'','role':1,'title':'Hi','cover':'cover.jpg','private':false,'screen':0}"),
                lastReceived().arguments);
        String s = new JSONObject(created.response).getString("channelName");
        String[] u2 = {"u2"};
        Object[][] calls = {
                {"addViewNum", new Object[]{s}, "addViewNum", "{'sessionId':'@'}"},
                {"saveDraft", new Object[]{s, "T", "c.jpg"}, "saveDraft", "{'sessionId':'@','title':'T','relativeCoverPicUrl':'c.jpg'}"},
                {"getLiveRoomChannelInfo", new Object[]{0, s}, "getLiveRoomChannelInfo", "{'sessionId':'@','role':0}"},
                {"createCloudPlayer", new Object[]{"clip.mp4", 5L}, "createCloudPlayer", "{'streamUrl':'clip.mp4','playTs':5}"},
                {"deleteCloudPlayer", new Object[]{s}, "deleteCloudPlayer", "{'sessionId':'@'}"},
                {"roomControlList", new Object[]{s}, "roomControlList", "{'sessionId':'@'}"},
                {"userControl", new Object[]{s, 1, true, u2, false}, "userControl",
                        "{'sessionId':'@','roomControlType':1,'useControl':true,'uids':['u2'],'override':false}"},
                {"broadcastInfo", new Object[]{s, false, u2, 3, 9}, "broadcastInfo",
                        "{'sessionId':'@','ownerExit':false,'joinIds':['u2'],'viewerSize':3,'viewerSumSize':9}"},
                {"startImageStream", new Object[]{s, "still.jpg"}, "startImageStream", "{'sessionId':'@','imageUrl':'still.jpg'}"},
                {"stopImageStream", new Object[]{s, "still.jpg"}, "stopImageStream", "{'sessionId':'@','imageUrl':'still.jpg'}"},
                {"notifyUI", new Object[]{"r", s, "[]"}, "notifyUI", "{'roomId':'r','sessionId':'@','configs':'[]'}"},
                {"broadcastStatus", new Object[]{s}, "broadcastStatus", "{'sessionId':'@'}"},
                {"likeRoom", new Object[]{s}, "likeRoom", "{'sessionId':'@'}"},
                {"myResource", new Object[]{}, "myResource", "{}"},
                {"myBookmarks", new Object[]{null, 20}, "myBookmarks", "{'num':20}"},
                {"userInfo", new Object[]{"u2"}, "userInfo", "{'userId':'u2'}"},
                {"userInfoSimple", new Object[]{new String[]{"u1", "u2"}}, "userInfoSimple", "{'uids':['u1','u2']}"},
                {"follow", new Object[]{"u2"}, "follow", "{'userId':'u2'}"},
                {"unfollow", new Object[]{"u2"}, "unfollow", "{'userId':'u2'}"},
                {"blockUser", new Object[]{"u2", "u1"}, "blockUser", "{'uid':'u2','proxeduid':'u1'}"},
                {"getMutualAttention", new Object[]{0}, "mutualAttention", "{'page':0}"},
                {"getLocalFriendList", new Object[]{}, "getLocalFriendList", "{}"},
                {"getLocalFollowedList", new Object[]{}, "getLocalFollowedList", "{}"},
                {"searchMutualAttention", new Object[]{"bo"}, "searchMutualAttention", "{'keyword':'bo'}"},
                {"inviteBroadcast", new Object[]{"r", s, u2}, "inviteBroadcast", "{'roomId':'r','sessionId':'@','inviteIds':['u2']}"},
                {"addFriend", new Object[]{"u2"}, "addFriend", "{'uid':'u2'}"},
                {"openUrl", new Object[]{"gtv:live", true}, "openUrl", "{'url':'gtv:live','coldLauncher':true}"},
                {"checkEmojiUpdate", new Object[]{3}, "checkEmojiUpdate", "{'currentVersion':3}"},
                {"invokePageVideoPub", new Object[]{s, "Clip", "shot.jpg", new String[]{"a.jpg"}}, "InvokePageVideoPub",
                        "{'sessionId':'@','content':'Clip','screenshot':'shot.jpg','screenshots':['a.jpg']}"},
        };
        for (Object[] call : calls) {
            String name = (String) call[0];
            BridgeFixture.Reply reply = bridge.api(name, (Object[]) call[1]);
            assertEquals(name, call[2], lastReceived().method);
            assertEquals(name, json((String) call[3]).replace("@", s), lastReceived().arguments);
            assertTrue(name + " got no answer", reply.came);
        }
        assertEquals(calls.length + 1, bridge.dart.getReceived().size());
    }

    @Test
    public void theAnswerIsTheDartSidesAndAnErrorAnswerArrivesAsAnError() {
        bridge.start(true);
        assertEquals("{}", bridge.api("follow", "u2").response);
        assertEquals("[\"u2\"]", bridge.api("getLocalFollowedList").response);

        BridgeFixture.Reply unknownUser = bridge.api("follow", "nobody");
        assertEquals("400", unknownUser.code);

        BridgeFixture.Reply unknownMethod = new BridgeFixture.Reply();
        BridgeFixture.call("unnamed.ClientBridge", "invokeExportMethod", "noSuchMethod", "{}", unknownMethod);
        ShadowLooper.idleMainLooper();
        assertEquals("404", unknownMethod.code);
    }

    @Test
    public void beforeAnEngineIsAttachedACallFailsWithMinusOne() throws Exception {
        Class<?> clientBridge = BridgeFixture.type("unnamed.ClientBridge");
        clientBridge.getField("channel").set(null, null);
        clientBridge.getField("messenger").set(null, null);
        BridgeFixture.Reply reply = bridge.api("follow", "u2");
        assertEquals("-1", reply.code);
        assertEquals("MethodChannel not init", reply.message);
        BridgeFixture.call("unnamed.LiveRoomApi", "follow", "u2", null);
        assertTrue(bridge.dart.getReceived().isEmpty());
    }

    @Test
    public void withNoDartHandlerACallFailsWithMinusOne() {
        bridge.start(false);
        BridgeFixture.Reply reply = bridge.api("follow", "u2");
        assertEquals("-1", reply.code);
        assertEquals("no bind ExportApiService", reply.message);
    }

    @Test
    public void aRequestThatCannotBeBuiltFailsWithMinusOneAndIsNotSent() {
        bridge.start(true);
        assertEquals("-1", bridge.api("createLiveRoomChannel", "Hi", null, false, 0).code);
        assertEquals("-1", bridge.api("userControl", "s", 1, true, null, false).code);
        assertTrue(bridge.dart.getReceived().isEmpty());
    }
}
