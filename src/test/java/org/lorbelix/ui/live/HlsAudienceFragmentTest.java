/*
 * Robolectric test of the HLS viewer path. It builds a room from the bridge backend's create-room
 * reply with isLss forced to true and opens LiveActivity as viewer u2. It then drives
 * HlsAudienceFragment's quality and speed buttons, checking the player's media item, the shared
 * track selector, the playback speed and the button labels. It ends with the owner marking the
 * broadcast as ended and the viewer's owner_leave dialog appearing. The bridge fixture is started
 * before the test and stopped after it.
 */
package org.lorbelix.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import org.galrino.gtvapp.R;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.GApplication;
import org.lorbelix.ui.live.quality.HlsPlaybackSpeedSelectDialog;
import org.lorbelix.ui.live.quality.HlsQualityTrackSelectDialog;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BridgeFixture;
import unnamed.CreateRoomResponse;
import unnamed.LiveChannelInfo;
import unnamed.LivePreferences;
import unnamed.PlaybackSpeed;
import unnamed.PlaybackSpeedViewModel;
import unnamed.TranscodingLayouts;
import unnamed.VideoQuality;

import androidx.lifecycle.ViewModelProvider;

/**
 * L4: a room watched as an HLS stream (the reply's isLss) opens HlsAudienceFragment in LiveActivity:
 * the player plays the room's stream URL, the quality button opens the quality sheet over the
 * player's tracks, the speed sheet's pick sets the player's speed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GApplication.class)
public class HlsAudienceFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final BridgeFixture bridge = new BridgeFixture();

    @Before
    public void start() {
        bridge.start(true);
    }

    @After
    public void stop() {
        bridge.stop();
    }

    @Test
    public void anHlsRoomPlaysItsStreamWithTheQualityAndSpeedSheets_L4() throws Exception {
        // The room is created before u2 signs in, so u2 opens it as a viewer rather than as its
        // owner.
        JSONObject reply = new JSONObject(bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("title", "Hi").put("cover", "c.jpg").put("private", false).put("screen", 1).toString()));
        bridge.backend.signIn("u2");
        LiveChannelInfo room = TranscodingLayouts.INSTANCE.toBroadcastRoom(
                GApplication.getGson().fromJson(reply.put("isLss", true).toString(), CreateRoomResponse.class));
        LiveActivity activity = Robolectric.buildActivity(LiveActivity.class, LiveActivity.companion.createIntent(app, room, true)).setup().get();
        ShadowLooper.idleMainLooper();
        HlsAudienceFragment viewer = (HlsAudienceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // The player must be loaded with exactly the room's stream URL, compared as a string with
        // the current media item's URI.
        assertEquals(room.getStreamUrl(), viewer.player.getCurrentMediaItem().playbackProperties.uri.toString());
        // No quality has been stored yet, so the button reads "Auto".
        assertEquals("Auto", viewer.binding.qualityButton.getText().toString());

        viewer.binding.qualityButton.performClick();
        ShadowLooper.idleMainLooper();
        HlsQualityTrackSelectDialog quality = (HlsQualityTrackSelectDialog) viewer.getChildFragmentManager().findFragmentByTag("hls_quality");
        // The sheet must hold the viewer's own trackSelector instance, so a pick in it changes the
        // tracks of the stream that is playing.
        assertEquals(viewer.trackSelector, quality.trackSelector);
        // A quality stored by the sheet shows on the button.
        LivePreferences.companion.getOrCreate().setSelectedHlsQuality(VideoQuality.P720.getStorageKey());
        ShadowLooper.idleMainLooper();
        assertEquals("720P", viewer.binding.qualityButton.getText().toString());

        viewer.binding.speedButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(viewer.getChildFragmentManager().findFragmentByTag("hls_speed"));
        // The speed is set on the PlaybackSpeedViewModel scoped to the viewer fragment, and the
        // fragment must apply it to both the player and the button label.
        new ViewModelProvider(viewer).get(PlaybackSpeedViewModel.class).setSpeed(PlaybackSpeed.X1_5);
        ShadowLooper.idleMainLooper();
        // A delta of 0 means the speed must be exactly 1.5f.
        assertEquals(1.5f, viewer.player.getPlaybackParameters().speed, 0f);
        assertEquals("1.5X", viewer.binding.speedButton.getText().toString());

        // L15: the broadcast's status is polled; once the owner has ended it the viewer is told.
        bridge.backend.signIn("u1");
        // Signed in as u1, the owner reports ownerExit for this session with no joiners and zero
        // viewer counts.
        bridge.backend.handle("broadcastInfo", new JSONObject().put("sessionId", room.getSessionId()).put("ownerExit", true)
                .put("joinIds", new org.json.JSONArray()).put("viewerSize", 0).put("viewerSumSize", 0).toString());
        // Advancing the main looper by 30 seconds gives the viewer's status poll time to run and
        // see that the owner has left.
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull(viewer.getChildFragmentManager().findFragmentByTag("owner_leave"));
    }
}
