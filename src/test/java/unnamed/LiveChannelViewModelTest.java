/*
 * Drives LiveChannelViewModel through its restore, image-stream and player paths, with
 * BridgeFixture answering for the Dart side. createRoom gets a room from the fixture's backend and
 * converts it to a LiveChannelInfo, and args wraps that in the Bundle that restoreChannel reads
 * under CHANNEL_INFO. Tests that need answers call bridge.start(true) first. Each test idles the
 * main looper so that posted callbacks and LiveData updates land before the asserts. The @After
 * method stops the bridge between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import io.flutter.plugin.common.MethodCall;

import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.GApplication;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The room's view model, on which the room screens rest: a room restores only with its keys; an
 * image stream is stopped with the url it was started under (L5's injection).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GApplication.class)
public class LiveChannelViewModelTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own bridge and no fixture
     * state carries over.
     */
    private final BridgeFixture bridge = new BridgeFixture();

    @After
    public void stop() {
        bridge.stop();
    }

    private LiveChannelInfo createRoom() throws Exception {
        // The backend is called directly rather than through the bridge, so the restore test can
        // build a room without starting it. The JSON reply is parsed with the app's Gson into
        // CreateRoomResponse before conversion.
        String reply = bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Hi").put("cover", "c.jpg").put("private", false).put("screen", 0).toString());
        return TranscodingLayouts.INSTANCE.toBroadcastRoom(GApplication.getGson().fromJson(reply, CreateRoomResponse.class));
    }

    private static Bundle args(LiveChannelInfo info) {
        Bundle args = new Bundle();
        args.putParcelable("CHANNEL_INFO", info);
        return args;
    }

    @Test
    public void aRoomRestoresOnlyWithItsIdChannelAppIdAndToken() throws Exception {
        LiveRoomUsers users = new LiveRoomUsers();
        LiveChannelViewModel vm = new LiveChannelViewModel(users, new LiveChatManager(users));
        // With neither saved state nor arguments there is nothing to restore, so the result is an
        // Error.
        vm.restoreChannel(null, null);
        assertTrue(vm.channelResultMutable.getValue() instanceof ChannelResult.Error);

        LiveChannelInfo room = createRoom();
        // Keeps the room's app id, stream url, channel name, room id, owner, user, session id and
        // related rooms, but has an empty token.
        LiveChannelInfo noToken = new LiveChannelInfo(room.getAppId(), "", room.getStreamUrl(), room.getChannelName(), room.getRoomId(),
                room.getOwner(), room.getCurrentUser(), 1, 0, room.getSessionId(), "T", true, null, null, null, room.getRelatedRooms(), false, true);
        vm.restoreChannel(args(noToken), null);
        assertTrue(vm.channelResultMutable.getValue() instanceof ChannelResult.Error);

        // The tokenless Bundle comes first and the full room second, and the restore now succeeds.
        // Both carry the same session id, so the check shows that a room was restored, not which
        // Bundle supplied it.
        vm.restoreChannel(args(noToken), args(room));
        assertEquals(room.getSessionId(), ChannelResults.getOrNull(vm.channelResultMutable.getValue()).getSessionId());
    }

    @Test
    public void anImageStreamIsStoppedWithTheUrlItWasStartedUnder() throws Exception {
        bridge.start(true);
        LiveChannelInfo room = createRoom();
        LiveRoomUsers users = new LiveRoomUsers();
        LiveChannelViewModel vm = new LiveChannelViewModel(users, new LiveChatManager(users));
        vm.restoreChannel(args(room), null);

        // The failure flag is ignored; the test reads the outcome from LiveData instead.
        vm.startImageStream("images/1.jpg", failed -> Unit.INSTANCE);
        ShadowLooper.idleMainLooper();
        // The stream id LiveData holds the url the stream was started under. It is kept here to
        // compare with the imageUrl of the stop call.
        String url = vm.getStreamIdLiveData().getValue();
        // While preparing, no image url is published yet.
        assertEquals(InjectionState.ImagePreparing, vm.getInjectionState().getValue());
        assertNull(vm.getImageUrlLiveData().getValue());

        // resetInjection must send stopImageStream with the saved url and then clear the stream
        // id.
        vm.resetInjection();
        ShadowLooper.idleMainLooper();
        // The app's own start may still send its emoji update check: the stop is looked up by name.
        MethodCall last = null;
        // The last matching call is kept, so an earlier stop made elsewhere does not satisfy the
        // check.
        for (MethodCall call : bridge.dart.getReceived()) {
            if ("stopImageStream".equals(call.method)) {
                last = call;
            }
        }
        // Comparing the method name, with null when none was found, makes a missing stop fail here
        // rather than with a NullPointerException on the next line.
        assertEquals("stopImageStream", last == null ? null : last.method);
        assertEquals(url, new JSONObject((String) last.arguments).getString("imageUrl"));
        assertNull(vm.getStreamIdLiveData().getValue());
    }

    @Test
    public void aPlayerRemovedByTheServerTellsTheCallerItIsDone() throws Exception {
        bridge.start(true);
        LiveRoomUsers users = new LiveRoomUsers();
        LiveChannelViewModel vm = new LiveChannelViewModel(users, new LiveChatManager(users));
        vm.restoreChannel(args(createRoom()), null);
        // Marks a player as injected so that deletePlayer has one to remove.
        vm.markInjected();
        // A one-element array lets the lambda record the callback, since captured locals must be
        // effectively final.
        boolean[] done = {false};
        vm.deletePlayer(() -> {
            done[0] = true;
            return Unit.INSTANCE;
        });
        ShadowLooper.idleMainLooper();
        // Once the server has removed the player, the state is back to Idle and the done callback
        // has run.
        assertEquals(InjectionState.Idle, vm.getInjectionState().getValue());
        assertTrue(done[0]);
    }
}
