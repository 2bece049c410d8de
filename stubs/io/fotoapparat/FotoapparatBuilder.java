// Stand-in for io.fotoapparat.FotoapparatBuilder of Fotoapparat (not served by any registry): collects
// the view, scale type, lens selector and error callback of a Fotoapparat.
package io.fotoapparat;

import android.content.Context;

import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.view.CameraView;

import kotlin.jvm.functions.Function1;

public class FotoapparatBuilder {
    private final Context context;
    private CameraView view;
    private ScaleType scaleType = ScaleType.CenterCrop;
    private Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> lensPosition =
            SelectorsKt.firstAvailable(LensPositionSelectorsKt.back(), LensPositionSelectorsKt.front(), LensPositionSelectorsKt.external());
    private CameraErrorListener errorListener;

    public FotoapparatBuilder(Context context) {
        this.context = context;
    }

    public FotoapparatBuilder into(CameraView view) {
        this.view = view;
        return this;
    }

    public FotoapparatBuilder previewScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        return this;
    }

    public FotoapparatBuilder lensPosition(Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> selector) {
        this.lensPosition = selector;
        return this;
    }

    public FotoapparatBuilder cameraErrorCallback(CameraErrorListener listener) {
        this.errorListener = listener;
        return this;
    }

    public Fotoapparat build() {
        if (view == null) {
            throw new IllegalStateException("CameraView is mandatory.");
        }
        return new Fotoapparat(context, view, scaleType, lensPosition, errorListener);
    }
}
