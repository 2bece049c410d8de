/*
 * Turns raw rotation readings into OrientationState values pairing the snapped screen orientation
 * with the device's screen orientation. It calls the listener only when that pair differs from the
 * last one stored. startListening must run before readings arrive, because it sets the listener
 * and enables the rotation source. The callback is registered once in the constructor, and
 * stopListening only disables the source.
 */
package unnamed;

import android.content.Context;
import io.fotoapparat.hardware.Device;
import io.fotoapparat.hardware.orientation.Orientation;
import io.fotoapparat.hardware.orientation.OrientationUtilsKt;
import io.fotoapparat.hardware.orientation.RotationListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public class ScreenRotationMonitor {
    public OrientationState lastRotation;
    public final RotationListener rotationListener;
    public final Device device;
    public Function1<? super OrientationState, Unit> listener;
    public final Function1<Integer, Unit> rotationCallback;

    // Maps raw rotation updates to an orientation state and notifies the listener on change.
    final class RotationHandler extends Lambda implements Function1 {

        RotationHandler() {
            // The arity is 1 because the handler takes a single rotation value.
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            // The reading arrives boxed as a Number and is unboxed to an int before handling.
            this.onRotation(((Number) value).intValue());
            return Unit.INSTANCE;
        }

        public final void onRotation(int rotationValue) {

            // The raw angle is snapped to the nearest right angle before it is converted, so small
            // wobbles map to the same Orientation.
            Orientation screenOrientation = OrientationUtilsKt.toOrientation(OrientationUtilsKt.toClosestRightAngle(rotationValue));
            Orientation deviceOrientation = device.getScreenOrientation();
            OrientationState state = new OrientationState(screenOrientation,deviceOrientation);
            // Equal states are dropped, so repeated readings that snap to the same angle raise no
            // callback.
            if(!Intrinsics.areEqual(state,getLastRotation())){
                setLastRotation(state);
                listener.invoke(state);
            }
        }

    }

    public ScreenRotationMonitor(Context context, Device device) {
        // Java requires the delegating call to come first, so the parameter checks run after the
        // listener has been built.
        this(new RotationListener(context), device);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(device, "device");
    }

    public ScreenRotationMonitor(RotationListener rotationListener, Device device) {
        Intrinsics.checkParameterIsNotNull(rotationListener, "rotationListener");
        Intrinsics.checkParameterIsNotNull(device, "device");
        this.rotationListener = rotationListener;
        this.device = device;
        this.rotationCallback = new RotationHandler();
        // The initial state assumes portrait, so a first reading that snaps to any other
        // orientation is reported at once.
        this.lastRotation = new OrientationState(Orientation.Vertical.Portrait.INSTANCE, this.device.getScreenOrientation());
        this.rotationListener.setOrientationChanged(this.rotationCallback);
    }

    public OrientationState getLastRotation() {
        return this.lastRotation;
    }

    public void setLastRotation(OrientationState param) {
        Intrinsics.checkParameterIsNotNull(param, "<set-?>");
        this.lastRotation = param;
    }

    public void startListening(Function1<? super OrientationState, Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // Each call replaces the previous listener, and only the most recent one receives updates.
        this.listener = listener;
        this.rotationListener.enable();
    }

    public void stopListening() {
        // The listener and last state are kept, so a later start compares new readings against the
        // state stored before stopping.
        this.rotationListener.disable();
    }
}
