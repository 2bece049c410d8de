/*
 * Robolectric tests that drive CreateLiveCameraFragment inside a bare FragmentActivity and read
 * its state back from the cameraView's first child TextView, which names the lens in use and is
 * empty while no preview runs. Before each test a back camera is registered at id 0 and a front
 * camera at id 1. Each test grants CAMERA and RECORD_AUDIO or withholds them, then attaches the
 * fragment under the tag "camera" with addFragment. It calls settle after each step, so that work
 * queued on CameraSession.DEFAULT_EXECUTOR and then posted to the main looper has finished before
 * anything is asserted.
 */
package org.lorbelix.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.hardware.Camera;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import io.fotoapparat.concurrent.CameraExecutor;
import io.fotoapparat.view.CameraView;

import kotlin.Unit;

import org.galrino.gtvapp.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.CameraSession;

/**
 * C1's camera preview: CreateLiveCameraFragment builds a CameraSession over the Fotoapparat
 * stand-in, starts it once CAMERA and RECORD_AUDIO are granted, flips the lens and stops with the
 * screen. The placeholder CameraView names the lens in use.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateLiveCameraFragmentTest {
    /**
     * The permission test compares requestedPermissions with this array index by index, so CAMERA
     * must stay first and RECORD_AUDIO second.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    @Before
    public void addCameras() {
        // The list is cleared first so that exactly these two cameras exist;
        // aMissingLensIsToldInALongToast clears it again to leave only the back one.
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    @Test
    public void previewStartsFlipsAndStopsWithTheScreen() throws Exception {
        // Permissions are granted on the application before the activity is built, so the fragment
        // finds them already held and starts the preview without asking.
        grantPermissions();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        CreateLiveCameraFragment fragment = addFragment(controller.get());
        settle();
        assertEquals(View.VISIBLE, fragment.cameraView.getVisibility());
        // With both lenses present the preview is expected to open on the front lens first.
        assertEquals("LensPosition.Front", lensShown(fragment));

        // toggleCamera is called directly; the settle after it lets the session reopen on the
        // other lens before the label is read.
        fragment.toggleCamera();
        settle();
        assertFalse(fragment.isFrontCamera());
        assertEquals("LensPosition.Back", lensShown(fragment));

        // Pausing and stopping must stop the preview, which the empty label shows; starting again
        // must reopen the back lens chosen by the toggle, so the choice outlives the stop.
        controller.pause().stop();
        settle();
        assertEquals("", lensShown(fragment));
        controller.start();
        settle();
        assertEquals("LensPosition.Back", lensShown(fragment));
    }

    @Test
    public void asksForBothPermissionsAndStartsOnceGranted() throws Exception {
        // Nothing is granted here, so the fragment has to request both permissions itself.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreateLiveCameraFragment fragment = addFragment(activity);
        settle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // 11 is the request code the fragment is expected to use;
        // anotherRequestCodeIsNotTheFragments relies on any other code being ignored.
        assertEquals(11, request.requestCode);
        assertEquals(PERMISSIONS[0], request.requestedPermissions[0]);
        assertEquals(PERMISSIONS[1], request.requestedPermissions[1]);
        // Until permission arrives the view stays INVISIBLE and no session runs.
        assertEquals(View.INVISIBLE, fragment.cameraView.getVisibility());
        assertEquals("", lensShown(fragment));

        // 0 is PackageManager.PERMISSION_GRANTED for both entries; the result is handed straight
        // to onPermissionResult, as the activity would forward it.
        fragment.onPermissionResult(11, PERMISSIONS, new int[]{0, 0});
        settle();
        assertEquals(View.VISIBLE, fragment.cameraView.getVisibility());
        assertEquals("LensPosition.Front", lensShown(fragment));
    }

    @Test
    public void aRefusalOrACancelledRequestClosesTheScreen() {
        String needed = RuntimeEnvironment.getApplication().getString(R.string.live_need_permission);
        // Each row is one failing case: CAMERA denied (-1 is PERMISSION_DENIED), RECORD_AUDIO
        // denied, and an empty array, which Android delivers when the request is cancelled.
        int[][] results = {{0, -1}, {-1, 0}, {}};
        for (int[] result : results) {
            // A fresh activity is built on every round because the previous one is already
            // finishing.
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            CreateLiveCameraFragment fragment = addFragment(activity);
            // There is no settle here: the finish, the toast and the hidden view are expected at
            // once, without any camera work.
            fragment.onPermissionResult(11, PERMISSIONS, result);
            assertTrue(activity.isFinishing());
            assertEquals(needed, ShadowToast.getTextOfLatestToast());
            assertEquals(View.INVISIBLE, fragment.cameraView.getVisibility());
        }
    }

    @Test
    public void anotherRequestCodeIsNotTheFragments() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreateLiveCameraFragment fragment = addFragment(activity);
        // Denials under code 12 must be ignored, with no finish and no toast, because that request
        // is not the fragment's own.
        fragment.onPermissionResult(12, PERMISSIONS, new int[]{-1, -1});
        assertFalse(activity.isFinishing());
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aMissingLensIsToldInALongToast() throws Exception {
        // Only a back camera is left, while the fragment opens on the front lens, so opening it
        // must fail.
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        grantPermissions();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreateLiveCameraFragment fragment = addFragment(activity);
        settle();
        assertEquals("", lensShown(fragment));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no camera for the desired lens"));
        // 1 is Toast.LENGTH_LONG.
        assertEquals(1, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void theLensChoiceSurvivesRecreation() throws Exception {
        grantPermissions();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The lens is toggled before recreate and without settling, so the front-false choice must
        // come through the saved state; recreate makes a new fragment instance, which is looked up
        // again by the "camera" tag.
        addFragment(controller.get()).toggleCamera();
        controller.recreate();
        settle();
        CreateLiveCameraFragment restored = (CreateLiveCameraFragment)
                controller.get().getSupportFragmentManager().findFragmentByTag("camera");
        assertFalse(restored.isFrontCamera());
        assertEquals("LensPosition.Back", lensShown(restored));
    }

    private static CreateLiveCameraFragment addFragment(FragmentActivity activity) {
        CreateLiveCameraFragment fragment = new CreateLiveCameraFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "camera").commitNow();
        return fragment;
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    private static void grantPermissions() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    /** Lets the camera executor run what was posted, then the main looper show it. */
    private static void settle() throws Exception {
        // Submitting a no-op operation and waiting on its future blocks the test until the
        // executor reaches it; the main looper is idled afterwards so that what the camera work
        // posted to the UI thread is applied.
        CameraSession.DEFAULT_EXECUTOR.execute(new CameraExecutor.Operation<>(false, () -> Unit.INSTANCE)).get();
        ShadowLooper.idleMainLooper();
    }

    private static String lensShown(CreateLiveCameraFragment fragment) {
        // The casts assume that cameraView is a CameraView whose child at index 0 is the TextView
        // holding the lens name.
        return ((TextView) ((CameraView) fragment.cameraView).getChildAt(0)).getText().toString();
    }
}
