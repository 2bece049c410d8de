/*
 * Runs the room owner's live screen. Before each test the backend gets a short video and an image
 * for u1, a room is created, and its channel name is used as the session id to load LiveActivity.
 * The AudienceOwnerFragment is then taken from the container. Picking a resource goes through the
 * "resources" child fragment. The Dart calls the owner screen then makes are read back from the
 * fixture's received list and checked alongside the view model's injection state and the
 * visibility of the views.
 */
package org.lorbelix.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.view.View;

import com.google.gson.Gson;

import io.flutter.plugin.common.MethodCall;

import org.galrino.gtvapp.R;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.GApplication;
import org.lorbelix.persistence.Video;
import org.lorbelix.ui.live.resource.ResourceSelectFragment;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;


import unnamed.BridgeFixture;
import unnamed.InjectionState;
import unnamed.LiveChannelLoadInfo;

/**
 * L5: Ann (u1) opens her own live room by id and gets AudienceOwnerFragment: she picks a video from
 * her resources and it is injected through the cloud player (shown as uid 666), taps again to
 * remove it; an image goes out as an image stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GApplication.class)
public class AudienceOwnerFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BridgeFixture bridge = new BridgeFixture();
    private AudienceOwnerFragment ann;

    private static void idle() {
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void annOpensHerRoom() throws Exception {
        bridge.start(true);
        // resource picks list entry 0 for "clip" ids and entry 1 otherwise, so the video must be
        // added before the image.
        bridge.backend.addVideo("u1", "clip1", Video.VIDEO_SHORT).addVideo("u1", "pic1", Video.VIDEO_IMAGE);
        // The channelName from the create reply serves as the session id in the load intent.
        String session = new JSONObject(bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Hi").put("cover", "c.jpg").put("private", false).put("screen", 1).toString())).getString("channelName");
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class,
                LiveActivity.companion.createLoadIntent(app, new LiveChannelLoadInfo(session, true))).setup().get();
        idle();
        ann = (AudienceOwnerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @After
    public void stop() {
        bridge.stop();
    }

    /**
     * Fetches the backend's resource list and parses one entry into a Video. The entry is chosen
     * only by the id's "clip" prefix, which relies on the list order set in the setup.
     */
    private Video resource(String id) throws Exception {
        String list = bridge.backend.handle("myResource", "{}");
        return new Gson().fromJson(new JSONObject(list).getJSONArray("resList").getJSONObject(id.startsWith("clip") ? 0 : 1).toString(), Video.class);
    }

    /**
     * Taps the resource button. Returns null when that tap removes an injection instead of opening
     * the picker, because no fragment with the "resources" tag exists then.
     */
    private ResourceSelectFragment openPicker() {
        ann.getBinding().actionGroup.resource.performClick();
        idle();
        return (ResourceSelectFragment) ann.getChildFragmentManager().findFragmentByTag("resources");
    }

    /**
     * Scans every call the Dart side received and keeps the arguments of the last one with this
     * method name, or null if there is none. The arguments are read as JSON strings.
     */
    private String lastCall(String method) {
        String arguments = null;
        for (MethodCall call : bridge.dart.getReceived()) {
            if (call.method.equals(method)) {
                arguments = (String) call.arguments;
            }
        }
        return arguments;
    }

    @Test
    public void aPickedVideoIsInjectedAndATapRemovesIt_L5() throws Exception {
        // The owner sees the resource button, and the like button is hidden from her.
        assertEquals(View.VISIBLE, ann.getBinding().actionGroup.resource.getVisibility());
        assertEquals(View.GONE, ann.getBinding().actionGroup.like.getVisibility());
        openPicker().selectVideo(resource("clip1"));
        idle();
        // The cloud player is created with the clip's media URL as an m3u8 stream. The injection
        // state then stays at Injecting, with the progress view shown.
        assertEquals("https://media.invalid/clip1.m3u8", new JSONObject(lastCall("createCloudPlayer")).getString("streamUrl"));
        assertEquals(InjectionState.Injecting, ann.getViewModel().getInjectionState().getValue());
        assertEquals(View.VISIBLE, ann.getBinding().injectProgress.getVisibility());

        // The cloud player's stream comes into the channel as uid 666, a moment later.
        BridgeFixture.waitFor(() -> ann.getViewModel().getInjectionState().getValue() == InjectionState.Injected);
        assertEquals(InjectionState.Injected, ann.getViewModel().getInjectionState().getValue());
        assertEquals(1, ann.getBinding().injectContainer.getChildCount());
        assertEquals(View.GONE, ann.getBinding().injectProgress.getVisibility());

        // A tap while something is injected removes it instead of opening the picker.
        assertNull(openPicker());
        assertNotNull(lastCall("deleteCloudPlayer"));
        assertEquals(InjectionState.Idle, ann.getViewModel().getInjectionState().getValue());
        assertEquals(View.INVISIBLE, ann.getBinding().videoStreamGroup.getVisibility());
    }

    @Test
    public void aPickedImageGoesOutAsAnImageStream() throws Exception {
        // An image resource is not injected through a cloud player; it starts an image stream with
        // the image's URL.
        openPicker().selectVideo(resource("pic1"));
        idle();
        assertEquals("https://media.invalid/pic1.jpg", new JSONObject(lastCall("startImageStream")).getString("imageUrl"));

        // Her own avatar opens her own profile.
        ann.getBinding().actionGroup.ownerAvatar.performClick();
        idle();
        assertNotNull(ann.getChildFragmentManager().findFragmentByTag("user_self_detail"));
    }
}
