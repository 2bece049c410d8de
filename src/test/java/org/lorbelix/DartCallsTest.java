/*
 * Drives the native side the way Dart would. A DartSide over an ExportApiBackend, with u1 signed
 * in, sends each method with JSON-string params, and the tests check both what the app then did
 * and the answer that came back. Every test starts from a freshly set-up MainActivity whose own
 * launches have been drained. The call helper runs the main looper after each call so replies
 * posted there arrive before the assertions. Work that finishes off the main thread is polled with
 * waitFor, and the DartExecutor program is set back to null after each test.
 */
package org.lorbelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.base.BaseActivity;
import org.lorbelix.dart.DartSide;
import org.lorbelix.dart.ExportApiBackend;
import org.lorbelix.ui.live.LiveActivity;
import org.lorbelix.ui.live.invite.InviteLiveActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

import io.flutter.embedding.engine.dart.DartExecutor;
import unnamed.BridgeFixture;
import unnamed.GssManager;
import unnamed.ImageUrlBuilder;
import unnamed.LiveRoomApi;
import unnamed.LocaleManager;

/** S6–S10: the Dart side's calls to the native side, through ClientBridge and NativeCallRouter. */
@RunWith(RobolectricTestRunner.class)
public class DartCallsTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own DartSide
     * and backend with u1 signed in.
     */
    private final DartSide dart = new DartSide(new ExportApiBackend("gtv-default-app").addUser("u1", "Ann").signIn("u1")).install();
    private MainActivity main;

    @Before
    public void start() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empties the queue of started activities, so that later getNextStartedActivity calls see
        // only what the test's own calls launched.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the launch mask and the permission request
        }
    }

    /** A screen of the app's, on BaseActivity. */
    public static class Screen extends BaseActivity {
    }

    @After
    public void stop() {
        // Clears the program held by DartExecutor so that nothing from this test's DartSide
        // carries into the next test.
        DartExecutor.setDartProgram(null);
    }

    /**
     * Sends one call with a fresh Answer to collect the reply, then runs the main looper once.
     * Replies produced by work on other threads may not have arrived yet; waitFor covers those.
     */
    private AppStartTest.Answer call(String method, String params) {
        AppStartTest.Answer answer = new AppStartTest.Answer();
        dart.callNative(method, params, answer);
        ShadowLooper.idleMainLooper();
        return answer;
    }

    @Test
    public void s6SimpleCallsSetTheAppsStateAndAnUnknownOneIsNotImplemented() {
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean shown = shadowOf(imm).isSoftInputVisible();
        // toggle flips visibility whatever the current state is, so the check compares against the
        // state read just before rather than a fixed value.
        call("showKeyboard", "{\"toggle\":true}");
        assertEquals(!shown, shadowOf(imm).isSoftInputVisible());
        // For show:true to take effect, a view must hold focus, so an EditText is added to the
        // screen and focused first.
        EditText field = new EditText(main);
        main.addContentView(field, new ViewGroup.LayoutParams(100, 40));
        field.requestFocus();
        call("showKeyboard", "{\"show\":true}");
        assertTrue(shadowOf(imm).isSoftInputVisible());

        // enterBackground answers at once and sends the user to the home screen by starting an
        // intent with CATEGORY_HOME.
        assertTrue(call("enterBackground", "{}").came);
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));

        // After setLanguage with zh_TW, LocaleManager holds Locale.TAIWAN, and a BaseActivity
        // created afterwards has it as the first locale of its configuration.
        call("setLanguage", "{\"tag\":\"zh_TW\"}");
        assertEquals(Locale.TAIWAN, LocaleManager.locale);
        BaseActivity screen = Robolectric.buildActivity(Screen.class).setup().get();
        assertEquals(Locale.TAIWAN, screen.getResources().getConfiguration().getLocales().get(0));

        // Relative image paths are joined onto the media domain, not the live domain: "a/b.png"
        // becomes the media domain plus "/a/b.png".
        call("setLiveResourceDomains", "{\"liveDomain\":\"https://live.example\",\"mediaDomain\":\"https://media.example\"}");
        assertEquals("https://media.example/a/b.png", ImageUrlBuilder.build("a/b.png"));
        call("setIsEnableGss", "{\"enabled\":true}");
        assertTrue(GssManager.settings.isEnabled());

        // A method name the router does not know is answered with the value "notImplemented"
        // rather than an error.
        assertEquals("notImplemented", call("noSuchCall", "{}").value);
    }

    @Test
    public void s6WithNoMainActivityTheKeyboardCallDoesNothingAndTheLockedScreenIsStillAnswered() {
        // Auto-rotation is turned off in system settings; isLockedScreen then answers the string
        // "true" even with no current activity.
        Settings.System.putInt(main.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
        // With no current activity there is nothing to show the keyboard on; the call still
        // answers, with a null value.
        GApplication.setCurrentActivity(null);
        assertNull(call("showKeyboard", "{\"show\":true}").value);
        assertEquals("true", call("isLockedScreen", "{}").value);
    }

    @Test
    public void s7GalleryAnswersThePickedFilesOrTheErrorForBadArguments() throws Exception {
        // A maxCount of 0 is refused at once with a JSON error whose code is -1. This happens
        // before any permission is granted or any picker is opened.
        assertEquals(-1, new JSONObject((String) call("Gallery", "{\"type\":1,\"maxCount\":0}").value).getInt("code"));

        Application app = RuntimeEnvironment.getApplication();
        // Granting these permissions up front makes the call open the picker directly instead of
        // asking for them first.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AppStartTest.Answer answer = call("Gallery", "{\"type\":1,\"maxCount\":3}");
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The Gallery answer waits for the picker's result, so nothing has come back yet.
        assertFalse(answer.came);
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowLooper.idleMainLooper();
        // The answer is a JSON array, sent as a string, of the picked content URIs.
        assertEquals("content://media/1", new JSONArray((String) answer.value).getString(0));

        // A cancelled pick answers with an empty array "[]", not with an error.
        AppStartTest.Answer cancelled = call("Gallery", "{\"type\":2,\"maxCount\":1}");
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals("[]", cancelled.value);
    }

    @Test
    public void s8TheThumbnailIsAJpegInTheCacheOrNull() throws Exception {
        File source = new File(main.getCacheDir(), "clip.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The 64×48 PNG is asked for at 32×24. Its thumbnail is made off the main thread, so the
        // test polls for the answer.
        AppStartTest.Answer made = waitFor(call("getVideoThumbnail", "{\"uri\":\"" + source.getPath() + "\",\"width\":32,\"height\":24}"));
        File thumbnail = new File((String) made.value);
        assertEquals(main.getCacheDir(), thumbnail.getParentFile());
        assertTrue(thumbnail.getName().endsWith(".jpg") && thumbnail.length() > 0);

        // A path to a file that does not exist still gets an answer, with a null value.
        AppStartTest.Answer failed = waitFor(call("getVideoThumbnail", "{\"uri\":\"/no/such/clip.mp4\"}"));
        assertTrue(failed.came);
        assertNull(failed.value);
    }

    /**
     * Polls every 20 ms for up to 10 s, running the main looper each time so that replies posted
     * to it get delivered. It returns the answer either way, so a timeout shows up as a failed
     * assertion rather than an exception.
     */
    private static AppStartTest.Answer waitFor(AppStartTest.Answer answer) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!answer.came && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return answer;
    }

    @Test
    public void s9InstallApkOpensTheInstallerThroughTheFileProvider() throws Exception {
        File apk = new File(main.getFilesDir(), "update.apk");
        new FileOutputStream(apk).close();
        // installApk takes the plain file path as its params, not a JSON object.
        call("installApk", apk.getPath());
        // The installer is started from the application context, so it is read from the
        // application's shadow and not from MainActivity's.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI through the app's FileProvider authority, not as
        // a file URI.
        assertEquals("org.galrino.gtvapp.fileprovider", install.getData().getAuthority());
    }

    @Test
    public void s10EachScreenCallOpensItsScreen() {
        // createLive is CreateLiveActivityTest's start.
        call("viewLiveRoom", "{\"roomId\":\"r1\"}");
        assertEquals(LiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // An empty roomId opens no screen at all.
        call("viewLiveRoom", "{\"roomId\":\"\"}");
        assertNull(shadowOf(main).getNextStartedActivity());
        // Creates a room through LiveRoomApi on the bridge fixture. The raw JSON response is
        // passed as viewLiveDirect's params.
        String[] created = {BridgeFixture.api(r -> LiveRoomApi.createLiveRoomChannel("Hi", Uri.parse("cover.jpg"), false, 0, r)).response};
        call("viewLiveDirect", created[0]);
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), room.getComponent().getClassName());
        // openInviteBroadcast opens InviteLiveActivity, not LiveActivity.
        call("openInviteBroadcast", "{\"roomId\":\"r1\"}");
        assertEquals(InviteLiveActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
