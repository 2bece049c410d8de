/*
 * Starts a MainActivity under Robolectric and drives two features from it, with a DartSide over an
 * ExportApiBackend where user u1 is signed in. The share test creates a room through the bridge,
 * turns the reply into a LiveChannelInfo and reads the chooser that MainActivity starts. The
 * screenshot test gives ScreenshotCapture a view tree whose TextureView always yields a red frame,
 * then counts the saved files as the main looper's clock moves on. JUnit makes a new instance, and
 * so a new DartSide and activity, for every test.
 */
package unnamed;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.TextureView;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.MainActivity;
import org.lorbelix.dart.DartSide;
import org.lorbelix.dart.ExportApiBackend;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import io.flutter.embedding.engine.dart.DartExecutor;

/** L15 (share a room) and P6 (ScreenshotCapture), from a running MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShareAndScreenshotTest {
    private final DartSide dart = new DartSide(new ExportApiBackend("gtv-default-app").addUser("u1", "Ann").signIn("u1")).install();
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void stop() {
        // Each test instance builds and installs its own DartSide, so DartExecutor's program is
        // reset between tests.
        DartExecutor.setDartProgram(null);
    }

    @Test
    public void l15SharingARoomOffersItsTitleAndLinkToTheOtherApps() throws Exception {
        // The room is titled "Hi" and has a cover URI. The JSON response is parsed with the app's
        // Gson into a CreateRoomResponse and then mapped to a LiveChannelInfo.
        String[] created = {BridgeFixture.api(r -> LiveRoomApi.createLiveRoomChannel("Hi", Uri.parse("cover.jpg"), false, 0, r)).response};
        LiveChannelInfo room = TranscodingLayouts.INSTANCE.toBroadcastRoom(
                org.lorbelix.GApplication.getGson().fromJson(created[0], CreateRoomResponse.class));
        ComponentName chat = new ComponentName("com.chat", "com.chat.Share");
        // Registers an activity that takes ACTION_SEND for text/plain, so the package manager
        // holds an app that can receive the shared text.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(chat);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(chat, send);
        // Empties the record of activities started during setup, so the first read after shareRoom
        // gets the chooser.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the launch mask and the permission request
        }

        ShareHelper.INSTANCE.shareRoom(room);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent. Its text must be the title line with the signed-in
        // user's name, followed by the watch link ending in the room's session id.
        Intent text = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Watch Ann's live\nhttps://video.example/broadcast/watch/" + room.getSessionId(),
                text.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void p6ScreenshotsOfTheVideoAreSavedEachIntervalUpToTheMaximum() throws Exception {
        FrameLayout root = new FrameLayout(main);
        FrameLayout grid = new FrameLayout(main);
        root.addView(grid);
        // Every getBitmap call returns a new 40×30 red bitmap, so a capture has a frame without
        // any video playing.
        grid.addView(new TextureView(main) {
            @Override
            public Bitmap getBitmap() {
                Bitmap frame = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                frame.eraseColor(Color.RED);
                return frame;
            }
        });
        // At most 2 screenshots. With the two 1000 ms arguments, the steps below expect one new
        // file per 1000 ms of looper time.
        ScreenshotCapture capture = new ScreenshotCapture(main, root, "s-p6", 1000L, 1000L, 2);
        capture.start();
        // A second start must not add shots: the counts below still rise by only one per step.
        capture.start();
        assertEquals(1, savedAfter(capture, 1000));
        assertEquals(2, savedAfter(capture, 1000));
        // Three more seconds save nothing, because the maximum of 2 is already reached.
        assertEquals(2, savedAfter(capture, 3000));
        assertTrue(capture.getScreenshotFiles().get(0).getName().endsWith(".jpg"));
    }

    /** Runs the main looper for the time given, then waits for the files written in the background. */
    private static int savedAfter(ScreenshotCapture capture, long millis) throws InterruptedException {
        int before = capture.getScreenshotFiles().size();
        ShadowLooper.idleMainLooper(millis, MILLISECONDS);
        // The file is written off the looper, so this polls real time every 10 ms for at most 300
        // ms until the count changes. When nothing was due, it waits the full 300 ms and returns
        // the count unchanged, which is what the last step expects.
        long end = System.currentTimeMillis() + 300;
        while (capture.getScreenshotFiles().size() == before && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return capture.getScreenshotFiles().size();
    }
}
