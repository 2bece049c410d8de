/*
 * Checks the LiveRoomApi calls that reach the Dart side through ClientBridge, using BridgeFixture.
 * bridge.api runs one call and returns a Reply holding the response, the error code and message,
 * and whether an answer came. bridge.dart records every MethodCall it receives. Method names and
 * JSON argument strings are compared exactly, so key order and spacing matter. The remaining tests
 * cover the failure paths: an error answer, no channel attached, no Dart handler, and arguments
 * that cannot be built.
 */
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
import java.util.function.Consumer;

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

    /**
     * Lets expected JSON be written with single quotes: each ' becomes ", so {'a':1} compares as
     * {"a":1}. Expected values therefore cannot contain an apostrophe.
     */
    private static String json(String text) {
        return text.replace('\'', '"');
    }

    /**
     * The newest MethodCall received; this throws if none has arrived yet.
     */
    private MethodCall lastReceived() {
        List<MethodCall> received = bridge.dart.getReceived();
        return received.get(received.size() - 1);
    }

    @Test
    public void everyCallSendsItsMethodAndJsonAndGetsAnAnswer() throws Exception {
        bridge.start(true);
        // The cover Uri is sent as the plain string cover.jpg. The request also carries role 1 and
        // an empty sessionId, although neither is passed in.
        BridgeFixture.Reply created = bridge.api(r -> LiveRoomApi.createLiveRoomChannel("Hi", Uri.parse("cover.jpg"), false, 0, r));
        assertEquals("getLiveRoomChannelInfo", lastReceived().method);
        assertEquals(json("{'sessionId':'','role':1,'title':'Hi','cover':'cover.jpg','private':false,'screen':0}"),
                lastReceived().arguments);
        // The created room's channelName becomes s, the session id that the later calls send.
        String s = new JSONObject(created.response).getString("channelName");
        String[] u2 = {"u2"};
        // Each row holds a label, the call, the method name the Dart side must receive, and the
        // expected JSON, with @ marking where s goes. Two names differ from the call:
        // getMutualAttention arrives as mutualAttention, and invokePageVideoPub as
        // InvokePageVideoPub. The null first argument to myBookmarks is left out of its JSON.
        Object[][] calls = {
                {"addViewNum", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.addViewNum(s, r), "addViewNum", "{'sessionId':'@'}"},
                {"saveDraft", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.saveDraft(s, "T", "c.jpg", r), "saveDraft", "{'sessionId':'@','title':'T','relativeCoverPicUrl':'c.jpg'}"},
                {"getLiveRoomChannelInfo", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.getLiveRoomChannelInfo(0, s, r), "getLiveRoomChannelInfo", "{'sessionId':'@','role':0}"},
                {"createCloudPlayer", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.createCloudPlayer("clip.mp4", 5L, r), "createCloudPlayer", "{'streamUrl':'clip.mp4','playTs':5}"},
                {"deleteCloudPlayer", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.deleteCloudPlayer(s, r), "deleteCloudPlayer", "{'sessionId':'@'}"},
                {"roomControlList", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.roomControlList(s, r), "roomControlList", "{'sessionId':'@'}"},
                {"userControl", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.userControl(s, 1, true, u2, false, r), "userControl",
                        "{'sessionId':'@','roomControlType':1,'useControl':true,'uids':['u2'],'override':false}"},
                {"broadcastInfo", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.broadcastInfo(s, false, u2, 3, 9, r), "broadcastInfo",
                        "{'sessionId':'@','ownerExit':false,'joinIds':['u2'],'viewerSize':3,'viewerSumSize':9}"},
                {"startImageStream", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.startImageStream(s, "still.jpg", r), "startImageStream", "{'sessionId':'@','imageUrl':'still.jpg'}"},
                {"stopImageStream", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.stopImageStream(s, "still.jpg", r), "stopImageStream", "{'sessionId':'@','imageUrl':'still.jpg'}"},
                {"notifyUI", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.notifyUI("r", s, "[]", r), "notifyUI", "{'roomId':'r','sessionId':'@','configs':'[]'}"},
                {"broadcastStatus", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.broadcastStatus(s, r), "broadcastStatus", "{'sessionId':'@'}"},
                {"likeRoom", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.likeRoom(s, r), "likeRoom", "{'sessionId':'@'}"},
                {"myResource", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.myResource(r), "myResource", "{}"},
                {"myBookmarks", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.myBookmarks(null, 20, r), "myBookmarks", "{'num':20}"},
                {"userInfo", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.userInfo("u2", r), "userInfo", "{'userId':'u2'}"},
                {"userInfoSimple", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.userInfoSimple(new String[]{"u1", "u2"}, r), "userInfoSimple", "{'uids':['u1','u2']}"},
                {"follow", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.follow("u2", r), "follow", "{'userId':'u2'}"},
                {"unfollow", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.unfollow("u2", r), "unfollow", "{'userId':'u2'}"},
                {"blockUser", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.blockUser("u2", "u1", r), "blockUser", "{'uid':'u2','proxeduid':'u1'}"},
                {"getMutualAttention", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.getMutualAttention(0, r), "mutualAttention", "{'page':0}"},
                {"getLocalFriendList", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.getLocalFriendList(r), "getLocalFriendList", "{}"},
                {"getLocalFollowedList", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.getLocalFollowedList(r), "getLocalFollowedList", "{}"},
                {"searchMutualAttention", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.searchMutualAttention("bo", r), "searchMutualAttention", "{'keyword':'bo'}"},
                {"inviteBroadcast", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.inviteBroadcast("r", s, u2, r), "inviteBroadcast", "{'roomId':'r','sessionId':'@','inviteIds':['u2']}"},
                {"addFriend", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.addFriend("u2", r), "addFriend", "{'uid':'u2'}"},
                {"openUrl", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.openUrl("gtv:live", true, r), "openUrl", "{'url':'gtv:live','coldLauncher':true}"},
                {"checkEmojiUpdate", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.checkEmojiUpdate(3, r), "checkEmojiUpdate", "{'currentVersion':3}"},
                {"invokePageVideoPub", (Consumer<BridgeFixture.Reply>) r -> LiveRoomApi.invokePageVideoPub(s, "Clip", "shot.jpg", new String[]{"a.jpg"}, r), "InvokePageVideoPub",
                        "{'sessionId':'@','content':'Clip','screenshot':'shot.jpg','screenshots':['a.jpg']}"},
        };
        // Each call must be the newest one received and carry its JSON after quote conversion and
        // @ replacement, and it must get an answer. The label names the row in any failure
        // message.
        for (Object[] call : calls) {
            String name = (String) call[0];
            @SuppressWarnings("unchecked")
            BridgeFixture.Reply reply = bridge.api((Consumer<BridgeFixture.Reply>) call[1]);
            assertEquals(name, call[2], lastReceived().method);
            assertEquals(name, json((String) call[3]).replace("@", s), lastReceived().arguments);
            assertTrue(name + " got no answer", reply.came);
        }
        // Counting the create call, exactly one MethodCall per API call must have gone out, so no
        // call was sent twice.
        assertEquals(calls.length + 1, bridge.dart.getReceived().size());
    }

    @Test
    public void theAnswerIsTheDartSidesAndAnErrorAnswerArrivesAsAnError() {
        bridge.start(true);
        // The Dart side's answer comes back unchanged as the response string: an empty object for
        // follow, and a JSON array for the followed list.
        assertEquals("{}", bridge.api(r -> LiveRoomApi.follow("u2", r)).response);
        assertEquals("[\"u2\"]", bridge.api(LiveRoomApi::getLocalFollowedList).response);

        // An unknown user comes back as an error answer with code 400.
        BridgeFixture.Reply unknownUser = bridge.api(r -> LiveRoomApi.follow("nobody", r));
        assertEquals("400", unknownUser.code);

        // invokeExportMethod accepts any method name; a name the Dart side does not handle answers
        // 404.
        BridgeFixture.Reply unknownMethod = bridge.api(r -> ClientBridge.invokeExportMethod("noSuchMethod", "{}", r));
        assertEquals("404", unknownMethod.code);
    }

    @Test
    public void beforeAnEngineIsAttachedACallFailsWithMinusOne() {
        // Clearing the static channel and messenger leaves no engine attached; the bridge is never
        // started here.
        ClientBridge.channel = null;
        ClientBridge.messenger = null;
        BridgeFixture.Reply reply = bridge.api(r -> LiveRoomApi.follow("u2", r));
        assertEquals("-1", reply.code);
        assertEquals("MethodChannel not init", reply.message);
        // With a null callback in this state the call must not throw and must send nothing.
        LiveRoomApi.follow("u2", null);
        assertTrue(bridge.dart.getReceived().isEmpty());
    }

    @Test
    public void withNoDartHandlerACallFailsWithMinusOne() {
        // start(false) gives the bridge no Dart handler, so the call fails with -1 and the no-bind
        // message.
        bridge.start(false);
        BridgeFixture.Reply reply = bridge.api(r -> LiveRoomApi.follow("u2", r));
        assertEquals("-1", reply.code);
        assertEquals("no bind ExportApiService", reply.message);
    }

    @Test
    public void aRequestThatCannotBeBuiltFailsWithMinusOneAndIsNotSent() {
        bridge.start(true);
        // A null cover Uri or null uids make the request impossible to build, so the callback gets
        // -1 and nothing reaches the Dart side.
        assertEquals("-1", bridge.api(r -> LiveRoomApi.createLiveRoomChannel("Hi", null, false, 0, r)).code);
        assertEquals("-1", bridge.api(r -> LiveRoomApi.userControl("s", 1, true, null, false, r)).code);
        assertTrue(bridge.dart.getReceived().isEmpty());
    }
}
