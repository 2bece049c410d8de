/*
 * The setters record optional parts, and build turns the parts that are left out into bits of a
 * defaults mask, so that CameraSession fills them in itself. Focus view, configuration, executor
 * and logger are always passed as null with their bits set; lens selector, scale type and error
 * callback get their bits only when they are unset. The view is passed as it stands and has no
 * default bit.
 */
package unnamed;

import android.content.Context;

import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.view.CameraView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Collects the view, scale type, lens selector and error listener of a CameraSession. What is not
 * set takes CameraSession's defaults: no focus view, the first of back, front and external lenses,
 * CenterCrop, the standard configuration, no error handling, the shared executor, no logging.
 */
public final class CameraSessionBuilder {
    private final Context context;
    private CameraView view;
    private ScaleType scaleType;
    private Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> lensPosition;
    private Function1<? super CameraException, Unit> cameraErrorCallback;

    public CameraSessionBuilder(Context context) {
        this.context = context;
    }

    public final void setView(CameraView view) {
        this.view = view;
    }

    public final void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public final void setLensPosition(Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> lensPosition) {
        this.lensPosition = lensPosition;
    }

    public final void setCameraErrorListener(final CameraErrorListener listener) {
        // Wraps the listener as a Kotlin function returning Unit, the type CameraSession takes; a
        // later call replaces the earlier wrapper.
        this.cameraErrorCallback = new Function1<CameraException, Unit>() {
            public Unit invoke(CameraException e) {
                listener.onError(e);
                return Unit.INSTANCE;
            }
        };
    }

    public final CameraSession build() {
        // Bits as CameraSession's defaults constructor reads them: 4 focus view, 8 lens, 0x10 scale
        // type, 0x20 configuration, 0x40 error callback, 0x80 executor, 0x100 logger.
        int defaultsMask = 4 | 0x20 | 0x80 | 0x100;
        // Example: with only the view and the scale type set, the base 0x1A4 gains 8 and 0x40,
        // giving 0x1EC.
        if (this.lensPosition == null) {
            defaultsMask |= 8;
        }
        if (this.scaleType == null) {
            defaultsMask |= 0x10;
        }
        if (this.cameraErrorCallback == null) {
            defaultsMask |= 0x40;
        }
        // The null arguments sit in the focus view, configuration, executor and logger slots,
        // matching bits 4, 0x20, 0x80 and 0x100; a set bit makes CameraSession use its default in
        // place of that argument.
        return new CameraSession(this.context, this.view, null, this.lensPosition, this.scaleType, null,
                this.cameraErrorCallback, null, null, defaultsMask, null);
    }
}
