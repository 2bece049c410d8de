/*
 * Runs CreateLiveActivity under Robolectric with native graphics, so that cover bitmaps can really
 * be drawn and decoded. Camera, audio and storage permissions are granted and a single front
 * camera is registered before each test. Screens are reached either through a Dart createLive call
 * on MainActivity or through the activity's own intent factories. Picker and crop round trips are
 * replayed with ShadowActivity's started-for-result intents and receiveResult. Because covers are
 * produced off the main thread, await alternates looper idling with short sleeps until a condition
 * holds, and awaitStarted builds on it to find one screen's intent; the bridge's backend is
 * queried to confirm what a room was started with.
 */
package org.lorbelix.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.galrino.gtvapp.R;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorbelix.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.BridgeFixture;
import unnamed.ChannelCreateInfo;
import unnamed.CreateRoomViewModel;
import unnamed.LiveChannelInfo;

/**
 * C1: the create-room screen (Dart createLive) makes the starting cover from the avatar, lets the
 * user crop a cover of their own and pick a stream image, and starts the room on the backend,
 * then opens it in LiveActivity (L2); in invite mode it joins the invited room instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateLiveActivityTest {
    private final BridgeFixture bridge = new BridgeFixture();
    private Application app;

    @Before
    public void start() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, so the activity starts with these permissions
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Leaves exactly one camera, front-facing at id 0, which is why the started rooms report
        // isFrontCamera.
        ShadowCamera.clearCameraInfo();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        bridge.start(true);
    }

    @After
    public void stop() {
        bridge.stop();
    }

    @Test
    public void c1_theAvatarCoverAndTheTitleStartARoomThatOpensInLiveActivity() throws Exception {
        // MainActivity must be running for the Dart createLive call to start the create screen;
        // that screen is then built from the intent MainActivity started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        bridge.dart.callNative("createLive", new JSONObject().put("title", "Ann").put("cover", avatar()).toString(), null);
        CreateLiveActivity activity = Robolectric.buildActivity(CreateLiveActivity.class,
                awaitStarted(main, CreateLiveActivity.class)).setup().get();
        CreateRoomViewModel vm = viewModel(activity);
        // The default cover is built from the avatar in the background, so it is awaited; it
        // counts as the default cover, and the remove button stays hidden.
        await(() -> vm.getCoverLiveData().getValue() != null);
        assertTrue(vm.isDefaultCover(vm.getCoverLiveData().getValue()));
        assertEquals(View.GONE, activity.findViewById(R.id.remove_cover).getVisibility());

        ((EditText) activity.findViewById(R.id.title)).setText("Morning show");
        // The view with id color is the start button: clicking it shows start_create_room in tips
        // and then starts LiveActivity.
        activity.findViewById(R.id.color).performClick();
        assertEquals(app.getString(R.string.start_create_room), text(activity, R.id.tips));
        Intent live = awaitStarted(activity, LiveActivity.class);

        assertEquals(LiveActivity.class.getName(), live.getComponent().getClassName());
        LiveChannelInfo room = live.getParcelableExtra("CHANNEL_INFO");
        assertEquals("Morning show", room.getTitle());
        assertEquals("u1", room.getOwner().getId());
        assertTrue(room.isPortrait());
        assertTrue(room.isFrontCamera());
        // No stream image was picked, so the room carries no cover uri; the cover itself goes to
        // the backend.
        assertNull(room.getCoverUri());
        // Reads the session back with role 2; its stored cover must equal the default cover's uri
        // string.
        JSONObject session = new JSONObject(bridge.backend.handle("getLiveRoomChannelInfo",
                new JSONObject().put("sessionId", room.getSessionId()).put("role", 2).toString()));
        assertEquals(vm.getCoverLiveData().getValue().getUri().toString(), session.getString("cover"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPickedCoverIsCroppedToBeTheCoverAndRemovingItRestoresTheDefault() throws Exception {
        CreateLiveActivity activity = open(new ChannelCreateInfo("Ann", avatar()));
        CreateRoomViewModel vm = viewModel(activity);
        await(() -> vm.getCoverLiveData().getValue() != null);
        Uri defaultCover = vm.getCoverLiveData().getValue().getUri();
        ShadowActivity shadow = shadowOf(activity);

        // cover_add opens a GET_CONTENT picker, and a picked file is sent on to UCropActivity with
        // REQUEST_CROP and the picked uri as input.
        activity.findViewById(R.id.cover_add).performClick();
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri picked = Uri.fromFile(new File(app.getCacheDir(), "picked.jpg"));
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(picked, crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));

        // A cancelled crop changes nothing; a finished one makes the crop the cover.
        shadow.receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
        // A RESULT_CANCELED crop keeps the default cover.
        assertEquals(defaultCover, vm.getCoverLiveData().getValue().getUri());
        // The output uri is taken from the crop intent the activity built, and returning it with
        // RESULT_OK makes it the cover and shows remove_cover.
        Uri cropped = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        assertEquals(cropped, vm.getCoverLiveData().getValue().getUri());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.remove_cover).getVisibility());

        // Removing brings back the same default uri rather than building a new cover.
        activity.findViewById(R.id.remove_cover).performClick();
        assertEquals(defaultCover, vm.getCoverLiveData().getValue().getUri());
        assertEquals(View.GONE, activity.findViewById(R.id.remove_cover).getVisibility());
    }

    @Test
    public void aStreamImageIsPickedUncroppedGoesWithTheRoomAndTheButtonClearsIt() throws Exception {
        CreateLiveActivity activity = open(new ChannelCreateInfo("Ann", avatar()));
        CreateRoomViewModel vm = viewModel(activity);
        await(() -> vm.getCoverLiveData().getValue() != null);
        ShadowActivity shadow = shadowOf(activity);
        View streamImage = activity.findViewById(R.id.stream_image_view);

        // change_cover toggles: with nothing selected it opens the picker, and the picked uri is
        // used as it is, without a crop.
        activity.findViewById(R.id.change_cover).performClick();
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        Uri picked = Uri.fromFile(new File(app.getCacheDir(), "still.jpg"));
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, vm.getSelectedFileLiveData().getValue().getUri());
        assertEquals(View.VISIBLE, streamImage.getVisibility());
        // With a selection, the same button clears it and hides the preview without starting a
        // picker, as the null next-started check shows.
        activity.findViewById(R.id.change_cover).performClick();
        assertNull(vm.getSelectedFileLiveData().getValue());
        assertEquals(View.GONE, streamImage.getVisibility());
        assertNull(shadow.getNextStartedActivityForResult());

        activity.findViewById(R.id.change_cover).performClick();
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked stream image is passed on to LiveActivity as the room's cover uri.
        activity.findViewById(R.id.color).performClick();
        LiveChannelInfo room = awaitStarted(activity, LiveActivity.class).getParcelableExtra("CHANNEL_INFO");
        assertEquals(picked, room.getCoverUri());
    }

    @Test
    public void aStreamImageWhoseProviderGivesNoDisplayNameIsPickedAllTheSame() throws Exception {
        CreateLiveActivity activity = open(new ChannelCreateInfo("Ann", avatar()));
        // The provider's cursor offers only a _data column, with no display name, and an empty
        // stream; the pick must still be stored.
        Uri picked = Uri.parse("content://files/images/7");
        RoboCursor noName = new RoboCursor();
        noName.setColumnNames(Collections.singletonList("_data"));
        noName.setResults(new Object[][] {{"/sdcard/still.jpg"}});
        shadowOf(app.getContentResolver()).setCursor(picked, noName);
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[0]));
        activity.findViewById(R.id.change_cover).performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, viewModel(activity).getSelectedFileLiveData().getValue().getUri());
        // The empty picture fails to decode: waits for that, so that no load outlives the test.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void startNeedsACoverTellsARefusalAndNamesAnUntitledRoomByTheDate() throws Exception {
        // A null avatar leaves no cover, so start only shows set_live_cover_hint and no room
        // request reaches Dart.
        CreateLiveActivity activity = open(new ChannelCreateInfo("Ann", null));
        activity.findViewById(R.id.color).performClick();
        assertEquals(app.getString(R.string.set_live_cover_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(sent("getLiveRoomChannelInfo"));

        CreateLiveActivity withCover = open(new ChannelCreateInfo("Ann", avatar()));
        CreateRoomViewModel vm = viewModel(withCover);
        await(() -> vm.getCoverLiveData().getValue() != null);
        // With nobody signed in, the backend call fails: tips shows start_create_room_error and
        // the screen stays open.
        bridge.backend.signIn(null);
        withCover.findViewById(R.id.color).performClick();
        String failed = app.getString(R.string.start_create_room_error);
        await(() -> failed.equals(text(withCover, R.id.tips)));
        assertFalse(withCover.isFinishing());

        bridge.backend.signIn("u1");
        withCover.findViewById(R.id.color).performClick();
        LiveChannelInfo room = awaitStarted(withCover, LiveActivity.class).getParcelableExtra("CHANNEL_INFO");
        // Nothing was typed into the title field, so the title is today's date, formatted
        // yyyy-MM-dd in the default locale, followed by " Live".
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date()) + " Live", room.getTitle());
    }

    @Test
    public void anInviteJoinsTheInvitedRoomAsBroadcaster() throws Exception {
        // The invited room is created under u2 and the session is then switched back to u1, so the
        // invitee is not the room's owner.
        bridge.backend.signIn("u2");
        String reply = bridge.backend.handle("getLiveRoomChannelInfo", new JSONObject().put("sessionId", "")
                .put("role", 1).put("title", "").put("cover", "").put("private", false).put("screen", 1).toString());
        bridge.backend.signIn("u1");
        LiveChannelInfo invited = unnamed.TranscodingLayouts.INSTANCE.toBroadcastRoom(
                new com.google.gson.Gson().fromJson(reply, unnamed.CreateRoomResponse.class));
        // Non-portrait rooms make the invite screen ask for landscape orientation, as asserted
        // below.
        invited.setPortrait(false);
        CreateLiveActivity activity = Robolectric.buildActivity(CreateLiveActivity.class,
                CreateLiveActivity.Companion.createInviteIntent(app, invited)).setup().get();

        // In invite mode the title shows default_live_title formatted with the owner's name, the
        // start button reads invite_join_live, and cover_add is hidden.
        assertEquals(app.getString(R.string.default_live_title, "Bob"), text(activity, R.id.invite_title));
        assertEquals(app.getString(R.string.invite_join_live), text(activity, R.id.color));
        assertEquals(View.GONE, activity.findViewById(R.id.cover_add).getVisibility());
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        activity.findViewById(R.id.color).performClick();
        // Joining starts LiveActivity right away, with the invited session id, as broadcaster and
        // with the front camera, and requests no new room.
        LiveChannelInfo room = shadowOf(activity).getNextStartedActivity().getParcelableExtra("CHANNEL_INFO");
        assertEquals(invited.getSessionId(), room.getSessionId());
        assertTrue(room.isBroadcast());
        assertTrue(room.isFrontCamera());
        assertFalse(sent("getLiveRoomChannelInfo"));
    }

    private CreateLiveActivity open(ChannelCreateInfo info) {
        // setup runs the activity through resume with the channel intent, so the cover work has
        // begun when this returns.
        return Robolectric.buildActivity(CreateLiveActivity.class,
                CreateLiveActivity.Companion.createChannelIntent(app, info)).setup().get();
    }

    private static CreateRoomViewModel viewModel(CreateLiveActivity activity) {
        // A ViewModelProvider on the same activity returns the instance the activity already
        // holds, so the test sees its LiveData.
        return new ViewModelProvider(activity).get(CreateRoomViewModel.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The avatar the Dart side hands over: a picture file. */
    private String avatar() throws Exception {
        // A 200 by 200 blue PNG written to the cache directory, handed over as a file uri string.
        return Uri.fromFile(BridgeFixture.png(new File(app.getCacheDir(), "avatar.png"), 200, 200, Color.BLUE)).toString();
    }

    private boolean sent(String method) {
        // True if any call received on the Dart side has this method name.
        return bridge.dart.getReceived().stream().anyMatch(call -> call.method.equals(method));
    }

    /** The intent of the screen, once started (the pickers' and others' intents are passed over). */
    private static Intent awaitStarted(Activity activity, Class<?> screen) {
        // A one-element array so the lambda can store its find; each getNextStartedActivity call
        // removes that intent, so intents for other screens are used up and skipped.
        Intent[] started = new Intent[1];
        await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            // ComponentName built from the activity's package and the screen class, compared with
            // the started intent's component.
            if (next != null && new ComponentName(activity, screen).equals(next.getComponent())) {
                started[0] = next;
            }
            return started[0] != null;
        });
        return started[0];
    }

    /** Covers are made on io threads and answers come through the looper: runs both until done. */
    private static void await(BooleanSupplier done) {
        // Allows 20 s; assertNotEquals fails with timed out as soon as the deadline has passed and
        // the condition still does not hold.
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            assertNotEquals("timed out", true, System.currentTimeMillis() > deadline);
            ShadowLooper.idleMainLooper();
            try {
                // The short sleep gives background threads time to post their results before the
                // next idle.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the wait ends early, without the condition
                // having been met.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
