/*
 * Tests the app's start under Robolectric: the application object and its engines, MainActivity's
 * launch with the mask and the storage request, a relaunch for ClipData, the delayed hand-over of
 * launch links to Dart, and closing the mask from Dart. Each test uses one DartSide built over a
 * backend with u1 signed in. Its received calls and the Answer class are how results are read.
 */
package org.lorbelix;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.dart.DartSide;
import org.lorbelix.dart.ExportApiBackend;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.reactivex.plugins.RxJavaPlugins;
import unnamed.AgoraManager;
import unnamed.EmojiManager;
import unnamed.RtmClientManager;

/** S1–S4: the application from the manifest starts, MainActivity hosts the Dart side, deep links and the mask. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * Built as a field, so each test instance gets a new one before any launch.
     */
    private final DartSide dart = new DartSide(new ExportApiBackend("gtv-default-app").addUser("u1", "Ann").signIn("u1")).install();

    @After
    public void stop() {
        // Resets the Dart program to null after each test so it does not carry into the next one.
        DartExecutor.setDartProgram(null);
    }

    private ActivityController<MainActivity> launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    /** The first activity the given one started (the permission request comes after it). */
    private static Intent startedBefore(MainActivity main) {
        // Drains the queue of started intents and keeps the one taken last; null when nothing was
        // started.
        Intent first = null;
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            first = next;
        }
        return first;
    }

    /** The last call Dart got, leaving out the emoji update check that the start sends when it is ready. */
    private MethodCall lastReceived() {
        // Copied before filtering so the received list itself is left as it is; with no other
        // call, get(-1) throws.
        java.util.List<MethodCall> calls = new java.util.ArrayList<>(dart.getReceived());
        calls.removeIf(call -> call.method.equals("checkEmojiUpdate"));
        return calls.get(calls.size() - 1);
    }

    @Test
    public void s1TheApplicationSetsUpTheAppAndItsEngineEndsWithIt() throws Exception {
        GApplication app = (GApplication) RuntimeEnvironment.getApplication();
        assertSame(app, GApplication.getInstance());
        // An Rx error that nobody takes goes to the app's log.
        RxJavaPlugins.onError(new IllegalStateException("nobody listens"));
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("gtv").stream()
                .anyMatch(log -> String.valueOf(log.throwable).contains("nobody listens")));
        // Polls for up to 10 s of real time, running the looper every 20 ms, until the emoji state
        // lists new emojis.
        long end = System.currentTimeMillis() + 10_000;
        while (EmojiManager.INSTANCE.getStateLiveData().getValue().newEmojis.isEmpty() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(!EmojiManager.INSTANCE.getStateLiveData().getValue().newEmojis.isEmpty());

        assertNotNull(RtmClientManager.INSTANCE.createClientInstance("gtv-default-app"));
        AgoraManager.instance.setAppId("terminate-app");
        io.agora.rtc.RtcEngine ended = AgoraManager.instance.getEngine();
        // After onTerminate the old engine's join fails with a non-zero code, while an engine
        // fetched anew joins with 0.
        app.onTerminate();
        assertNotEquals(0, ended.joinChannelWithUserAccount("t", "c", "a"));
        // What asks for an engine after that gets a new one, for the default app id and for a used one.
        assertEquals(0, AgoraManager.instance.getEngine().joinChannelWithUserAccount("t", "c", "a"));
        AgoraManager.instance.setAppId("terminate-app");
        assertEquals(0, AgoraManager.instance.getEngine().joinChannelWithUserAccount("t", "d", "a"));
    }

    @Test
    public void s2MainActivityOwnsTheBridgeShowsTheMaskAndAsksForStorage() {
        MainActivity main = launch(new Intent(Intent.ACTION_MAIN)).get();
        assertSame(main, GApplication.getCurrentActivity());
        // The mask is started before the storage permission request.
        assertEquals(MaskActivity.class.getName(), startedBefore(main).getComponent().getClassName());
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);

        // The Dart side's call reaches NativeCallRouter through ClientBridge, and its answer comes back.
        Settings.System.putInt(main.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        Answer answer = new Answer();
        dart.callNative("isLockedScreen", "", answer);
        ShadowLooper.idleMainLooper();
        assertEquals("true", answer.value);
    }

    @Test
    public void s2AClipDataLaunchRelaunchesItselfOnce() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClipData(ClipData.newIntent("link", new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/x"))));
        MainActivity main = launch(intent).get();
        assertTrue(main.isFinishing());
        Intent again = shadowOf(main).getNextStartedActivity();
        // The default is true, so the assertion fails if the extra is missing.
        assertEquals(false, again.getBooleanExtra("should_restart", true));
        MainActivity second = launch(again).get();
        assertTrue(!second.isFinishing());
    }

    @Test
    public void s3TheLaunchLinkGoesToDartAfterASecondAndANewOneAsWarm() throws Exception {
        ActivityController<MainActivity> controller =
                launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example/live/7")));
        // 900 ms of looper time is not enough for the link; 100 more, 1,000 in all, delivers it.
        ShadowLooper.idleMainLooper(900, MILLISECONDS);
        assertTrue(dart.getReceived().stream().noneMatch(call -> call.method.equals("openUrl")));
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
        assertEquals("openUrl", lastReceived().method);
        JSONObject cold = new JSONObject((String) lastReceived().arguments);
        assertEquals("https://video.example/live/7", cold.getString("url"));
        assertTrue(cold.getBoolean("coldLauncher"));

        // A new intent while the activity runs sends its link without the delay, with coldLauncher
        // false.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://video.example/live/8")));
        ShadowLooper.idleMainLooper();
        JSONObject warm = new JSONObject((String) lastReceived().arguments);
        assertEquals("https://video.example/live/8", warm.getString("url"));
        assertFalse(warm.getBoolean("coldLauncher"));
    }

    @Test
    public void s4TheDartCallClosesTheMaskAndAnswersNull() {
        launch(new Intent(Intent.ACTION_MAIN));
        // The mask is built here directly so the test holds a reference to it.
        MaskActivity mask = Robolectric.buildActivity(MaskActivity.class).setup().get();
        Answer answer = new Answer();
        dart.callNative("closeLauncherMask", "", answer);
        ShadowLooper.idleMainLooper();
        assertTrue(mask.isFinishing());
        // came tells a null success apart from no answer at all.
        assertTrue(answer.came);
        assertNull(answer.value);
    }

    /** The native side's answer to one Dart call. */
    static final class Answer implements MethodChannel.Result {
        /**
         * The success result, the error code, or "notImplemented", whichever came last.
         */
        Object value;
        boolean came;

        @Override
        public void success(Object result) {
            value = result;
            came = true;
        }

        @Override
        public void error(String code, String message, Object details) {
            value = code;
            came = true;
        }

        @Override
        public void notImplemented() {
            value = "notImplemented";
            came = true;
        }
    }
}
