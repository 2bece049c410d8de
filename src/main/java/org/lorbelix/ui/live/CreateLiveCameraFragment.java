/*
 * Shows the camera preview while a live broadcast is being set up. onViewCreated restores the lens
 * choice, checks the camera and audio permissions, asks for both with request code 11 if either is
 * missing, and builds a CameraSession bound to the preview view. The session is started and
 * stopped with onStart and onStop, but only once both permissions are held. onPermissionResult is
 * a plain method, so it runs only when other code forwards a permission result to it; on a grant
 * it starts the session and shows the preview. toggleCamera switches the lens on the live session.
 */
package org.lorbelix.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import io.fotoapparat.view.CameraView;

import java.util.HashMap;

import org.galrino.gtvapp.R;
import org.lorbelix.base.BaseFragment;

import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.exception.camera.CameraException;
import unnamed.CameraSession;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import unnamed.CameraSessionBuilder;
import androidx.core.app.ActivityCompat;
import io.fotoapparat.parameter.ScaleType;

public final class CreateLiveCameraFragment extends BaseFragment {
    /**
     * Set in onViewCreated from the camera_preview id, and required to be non-null by
     * createCamera.
     */
    public CameraView cameraView;
    /**
     * Built at the end of onViewCreated. It stays null when there is no context at creation time.
     */
    public CameraSession cameraInstance;
    public boolean hasCameraPermission;
    public boolean hasAudioPermission;
    public HashMap viewCache;
    /**
     * Defaults to the front lens. It is saved under CAMERA_FRONT and restored before the session
     * is built.
     */
    public boolean useFrontCamera = true;

    @Override
    public void clearCachedViews() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null when the fragment has no context. Otherwise it builds a session on cameraView
     * with center-crop scaling and the lens chosen by useFrontCamera. A null cameraView throws
     * from checkNotNull.
     */
    public final CameraSession createCamera() {
        CameraSession cameraSession = null;
        Context context = getContext();
        if (context != null) {
            CameraSession.BuilderFactory factory = CameraSession.Companion;
            Intrinsics.checkNotNullExpressionValue(context, "it");
            CameraSessionBuilder builder = factory.builder(context);
            CameraView cameraView = this.cameraView;
            Intrinsics.checkNotNull(cameraView);
            builder.setView(cameraView);
            builder.setScaleType(ScaleType.CenterCrop);
            builder.setLensPosition(this.useFrontCamera ? LensPositionSelectorsKt.front() : LensPositionSelectorsKt.back());

            final class CameraErrorListener implements io.fotoapparat.error.CameraErrorListener {
                @Override
                public void onError(CameraException e) {
                    Intrinsics.checkNotNullParameter(e, "e");
                    // Camera errors are shown as a long toast with the exception text and are not
                    // rethrown.
                    Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
                }
            }

            builder.setCameraErrorListener(new CameraErrorListener());
            cameraSession = builder.build();
        }
        return cameraSession;
    }

    /**
     * Flips the lens flag and reconfigures the running session with standard configuration. With
     * no session, only the flag changes, and it takes effect when createCamera next runs.
     */
    public final void toggleCamera() {
        this.useFrontCamera ^= true;
        CameraSession cameraSession = this.cameraInstance;
        if (cameraSession != null) {
            cameraSession.configure(this.useFrontCamera ? LensPositionSelectorsKt.front() : LensPositionSelectorsKt.back(), CameraConfiguration.standard());
        }
    }

    public final boolean isFrontCamera() {
        return this.useFrontCamera;
    }

    public final void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode == 11) {
            // Both results must be present and granted, in the order they were requested: camera,
            // then audio. Any other outcome, including an empty result array, shows a toast and
            // finishes the activity.
            if (grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                this.hasCameraPermission = true;
                this.hasAudioPermission = true;
                CameraSession cameraSession = this.cameraInstance;
                if (cameraSession != null) {
                    cameraSession.start();
                }
                FrameLayout frameLayout = this.cameraView;
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
            Context context = getContext();
            if (context != null) {
                Toast.makeText(context, R.string.live_need_permission, Toast.LENGTH_SHORT).show();
            }
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_create_live_camera, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // The lens choice is stored here so onViewCreated can restore it after recreation.
        outState.putBoolean("CAMERA_FRONT", this.useFrontCamera);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without both permissions the session is not started here; onPermissionResult starts it
        // after a grant.
        if (this.hasCameraPermission && this.hasAudioPermission) {
            CameraSession cameraSession = this.cameraInstance;
            if (cameraSession != null) {
                cameraSession.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.hasCameraPermission && this.hasAudioPermission) {
            CameraSession cameraSession = this.cameraInstance;
            if (cameraSession != null) {
                cameraSession.stop();
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring the flag before createCamera runs makes the rebuilt session use the saved
            // lens.
            this.useFrontCamera = savedInstanceState.getBoolean("CAMERA_FRONT");
        }
        this.cameraView = view.findViewById(R.id.camera_preview);
        int cameraPermission = ContextCompat.checkSelfPermission(requireActivity(), "android.permission.CAMERA");
        int audioPermission = ContextCompat.checkSelfPermission(requireActivity(), "android.permission.RECORD_AUDIO");
        this.hasCameraPermission = cameraPermission == PackageManager.PERMISSION_GRANTED;
        this.hasAudioPermission = audioPermission == PackageManager.PERMISSION_GRANTED;
        // The preview is made visible only when both permissions are already held; otherwise both
        // are requested together with code 11.
        if (this.hasCameraPermission && this.hasAudioPermission) {
            FrameLayout frameLayout = this.cameraView;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);
            }
        } else {
            ActivityCompat.requestPermissions(requireActivity(), new String[]{"android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 11);
        }
        this.cameraInstance = createCamera();
    }
}
