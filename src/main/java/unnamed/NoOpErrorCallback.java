/*
 * Callback that accepts a CameraException and does nothing with it; the shared INSTANCE is the
 * default error callback when CameraSession's defaults mask sets bit 0x40.
 */
package unnamed;

import io.fotoapparat.exception.camera.CameraException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Error callback that ignores every error.
 */
public final class NoOpErrorCallback extends Lambda implements Function1 {
    public static final NoOpErrorCallback INSTANCE = new NoOpErrorCallback();

    public NoOpErrorCallback() {
        super(1);
    }

    public void invoke(CameraException it) {
        // Only a null argument has an effect: this check throws.
        Intrinsics.checkParameterIsNotNull(it, "it");
    }

    @Override
    public Object invoke(Object o) {
        invoke((CameraException) o);
        return Unit.INSTANCE;
    }
}
