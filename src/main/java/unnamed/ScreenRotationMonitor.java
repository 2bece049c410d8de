package unnamed;

import android.content.Context;

public class ScreenRotationMonitor {
    public OrientationState lastRotation;
    public final RotationSensor rotationListener;
    public final CameraDevice device;
    public gq3<? super OrientationState, dn3> listener;
    public final gq3<Integer, dn3> rotationCallback;

    // Maps raw rotation updates to an orientation state and notifies the listener on change.
    final class RotationHandler extends fr3 implements gq3 {

        RotationHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            this.onRotation(((Number) value).intValue());
            return dn3.a;
        }

        public final void onRotation(int rotationValue) {

            // Screen and device orientation are combined, so a change in either one counts as a
            // change.
            Orientation screenOrientation = RotationMapper.a(SurfaceRotationConverter.a(rotationValue));
            Orientation deviceOrientation = device.m();
            OrientationState state = new OrientationState(screenOrientation,deviceOrientation);
            // The listener is called only when the state differs from the last one.
            if(!er3.a(state,getLastRotation())){
                setLastRotation(state);
                listener.invoke(state);
            }
        }

    }

    public ScreenRotationMonitor(Context context, CameraDevice device) {
        this((RotationSensor)(new RotationSensor(context)), device);
        // Java requires this(...) first, so these checks run only after the sensor is already
        // built.
        er3.f(context, "context");
        er3.f(device, "device");
    }

    public ScreenRotationMonitor(RotationSensor rotationListener, CameraDevice device) {
        er3.f(rotationListener, "rotationListener");
        er3.f(device, "device");
        this.rotationListener = rotationListener;
        this.device = device;
        this.rotationCallback = (gq3)(new RotationHandler());
        // A first update equal to this starting state is not reported.
        this.lastRotation = new OrientationState(Orientation.b.a.b, this.device.m());
        this.rotationListener.a(this.rotationCallback);
    }

    public OrientationState getLastRotation() {
        return this.lastRotation;
    }

    public void setLastRotation(OrientationState param) {
        er3.f(param, "<set-?>");
        this.lastRotation = param;
    }

    public void startListening(gq3<? super OrientationState, dn3> listener) {
        er3.f(listener, "listener");
        this.listener = listener;
        // Calling this again replaces the listener; stopListening keeps it.
        this.rotationListener.enable();
    }

    public void stopListening() {
        this.rotationListener.disable();
    }
}
