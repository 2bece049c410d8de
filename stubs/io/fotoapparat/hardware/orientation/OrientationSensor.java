// Stand-in for io.fotoapparat.hardware.orientation.OrientationSensor of Fotoapparat (not served by any
// registry). There is no motion sensor behind it: start() reports the current state once (the device
// held upright, the screen as the display is turned), stop() forgets the listener.
package io.fotoapparat.hardware.orientation;

import android.content.Context;

import io.fotoapparat.hardware.Device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OrientationSensor {
    private final Device device;
    private Function1<? super OrientationState, Unit> listener;

    public OrientationSensor(Context context, Device device) {
        this.device = device;
    }

    public void start(Function1<? super OrientationState, Unit> listener) {
        this.listener = listener;
        listener.invoke(new OrientationState(Orientation.Vertical.Portrait.INSTANCE, device.getScreenOrientation()));
    }

    public void stop() {
        listener = null;
    }
}
