// Stand-in for io.fotoapparat.error.CallbacksKt of Fotoapparat (not served by any registry): wraps an
// error callback so that it runs on the main thread, whichever thread reports the error.
package io.fotoapparat.error;

import android.os.Handler;
import android.os.Looper;

import io.fotoapparat.exception.camera.CameraException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbacksKt {
    private CallbacksKt() {
    }

    public static Function1<CameraException, Unit> onMainThread(final Function1<? super CameraException, Unit> callback) {
        return error -> {
            new Handler(Looper.getMainLooper()).post(() -> callback.invoke(error));
            return Unit.INSTANCE;
        };
    }
}
