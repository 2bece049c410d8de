// Stand-in for io.fotoapparat.Fotoapparat of Fotoapparat (not served by any registry). The lenses on
// offer are the device's cameras as android.hardware.Camera lists them (under Robolectric, the ones
// added with ShadowCamera.addCameraInfo). start() picks one with the lens selector and shows it in the
// CameraView placeholder; stop() clears it; switchTo() takes a new selector and configuration and,
// while started, picks again. When the selector finds no lens, the error callback gets a
// CameraException on the main looper and the camera stays stopped, as the real one reports an
// unsupported lens.
package io.fotoapparat;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.view.CameraView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public class Fotoapparat {
    public static final Companion Companion = new Companion();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final CameraView view;
    private final ScaleType scaleType;
    private final CameraErrorListener errorListener;
    private Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> lensPosition;
    private CameraConfiguration configuration = new CameraConfiguration();
    private LensPosition activeLens;

    Fotoapparat(Context context, CameraView view, ScaleType scaleType,
                Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> lensPosition,
                CameraErrorListener errorListener) {
        this.context = context;
        this.view = view;
        this.scaleType = scaleType;
        this.lensPosition = lensPosition;
        this.errorListener = errorListener;
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    public void start() {
        if (activeLens == null) {
            open();
        }
    }

    public void stop() {
        activeLens = null;
        view.showLens(null);
    }

    public void switchTo(Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> lensPosition,
                         CameraConfiguration cameraConfiguration) {
        this.lensPosition = lensPosition;
        this.configuration = cameraConfiguration;
        if (activeLens != null) {
            open();
        }
    }

    private void open() {
        LensPosition lens = lensPosition.invoke(availableLenses());
        activeLens = lens;
        view.showLens(lens);
        if (lens == null) {
            final CameraException error = new CameraException("Device has no camera for the desired lens position(s).");
            mainHandler.post(() -> {
                if (errorListener != null) {
                    errorListener.onError(error);
                }
            });
        }
    }

    private static List<LensPosition> availableLenses() {
        List<LensPosition> lenses = new ArrayList<>();
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                lenses.add(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        ? LensPosition.Front.INSTANCE : LensPosition.Back.INSTANCE);
            }
        } catch (RuntimeException e) {
            // No camera service: no lens.
        }
        return lenses;
    }

    public static final class Companion {

        private Companion() {
        }

        public FotoapparatBuilder with(Context context) {
            return new FotoapparatBuilder(context);
        }
    }
}
