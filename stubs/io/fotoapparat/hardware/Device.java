// Stand-in for io.fotoapparat.hardware.Device of Fotoapparat (not served by any registry). It keeps
// what the routines work on: the executor, the lens selector and configuration in force, and the
// camera selected while started. The lenses on offer are the device's cameras as
// android.hardware.Camera lists them (under Robolectric, the ones added with
// ShadowCamera.addCameraInfo); the selected lens is shown in the CameraView placeholder, on the main
// thread.
package io.fotoapparat.hardware;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.concurrent.CameraExecutor;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.hardware.display.Display;
import io.fotoapparat.hardware.orientation.Orientation;
import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.view.CameraView;
import io.fotoapparat.view.FocusView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class Device {
    private final Display display;
    private final CameraView cameraView;
    private final CameraExecutor executor;
    private final int numberOfCameras;
    private CameraConfiguration configuration;
    private Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> lensPositionSelector;
    private CameraDevice selectedCamera;

    /**
     * The logger, scale type and focus view are taken but never kept or used in this stub. The
     * Fotoapparat Device keeps them for logging, scaling the preview and focusing.
     */
    public Device(Logger logger, Display display, ScaleType scaleType, CameraView cameraView, FocusView focusView,
                  CameraExecutor executor, int numberOfCameras, CameraConfiguration initialConfiguration,
                  Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> initialLensPositionSelector) {
        this.display = display;
        this.cameraView = cameraView;
        this.executor = executor;
        this.numberOfCameras = numberOfCameras;
        this.configuration = initialConfiguration;
        this.lensPositionSelector = initialLensPositionSelector;
    }

    /** Kotlin's default-arguments constructor: bit 0x40 of the mask counts the device's cameras. */
    public Device(Logger logger, Display display, ScaleType scaleType, CameraView cameraView, FocusView focusView,
                  CameraExecutor executor, int numberOfCameras, CameraConfiguration initialConfiguration,
                  Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> initialLensPositionSelector,
                  int defaultsMask, DefaultConstructorMarker marker) {
        this(logger, display, scaleType, cameraView, focusView, executor,
                (defaultsMask & 0x40) != 0 ? Camera.getNumberOfCameras() : numberOfCameras,
                initialConfiguration, initialLensPositionSelector);
    }

    public CameraExecutor getExecutor() {
        return executor;
    }

    public Orientation getScreenOrientation() {
        return display.getOrientation();
    }

    public boolean hasSelectedCamera() {
        return selectedCamera != null;
    }

    /** The camera in use; only while started. */
    public CameraDevice getSelectedCamera() {
        if (selectedCamera == null) {
            throw new IllegalStateException("Camera has not started.");
        }
        return selectedCamera;
    }

    /** Picks a lens with the selector in force; null (and nothing selected) when it finds none. */
    public CameraDevice selectCamera() {
        LensPosition lens = lensPositionSelector.invoke(availableLenses());
        selectedCamera = lens == null ? null : new CameraDevice();
        showLens(lens);
        return selectedCamera;
    }

    public void clearSelectedCamera() {
        selectedCamera = null;
        showLens(null);
    }

    public void updateLensPositionSelector(Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> selector) {
        this.lensPositionSelector = selector;
    }

    public void updateConfiguration(CameraConfiguration configuration) {
        this.configuration = configuration;
    }

    private void showLens(final LensPosition lens) {
        new Handler(Looper.getMainLooper()).post(() -> cameraView.showLens(lens));
    }

    private List<LensPosition> availableLenses() {
        List<LensPosition> lenses = new ArrayList<>();
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, info);
            lenses.add(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    ? LensPosition.Front.INSTANCE : LensPosition.Back.INSTANCE);
        }
        return lenses;
    }
}
