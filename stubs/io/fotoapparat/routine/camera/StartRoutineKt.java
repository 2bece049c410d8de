// Stand-in for io.fotoapparat.routine.camera.StartRoutineKt of Fotoapparat (not served by any
// registry): starts the camera on the camera executor. A device already started stays as it is. When
// the lens selector finds no lens, the error callback gets a CameraException and the camera stays
// stopped; otherwise the orientation sensor starts and its states go to the selected camera.
package io.fotoapparat.routine.camera;

import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.hardware.Device;
import io.fotoapparat.hardware.orientation.OrientationSensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StartRoutineKt {

    private StartRoutineKt() {
    }

    public static void bootStart(final Device device, OrientationSensor orientationSensor,
                                 Function1<? super CameraException, Unit> mainThreadErrorCallback) {
        if (device.hasSelectedCamera()) {
            return;
        }
        if (device.selectCamera() == null) {
            mainThreadErrorCallback.invoke(new CameraException("Device has no camera for the desired lens position(s)."));
            return;
        }
        // Fotoapparat's own start also opens the camera, applies the configuration and starts the
        // preview; this stub does none of those.
        orientationSensor.start(state -> {
            device.getSelectedCamera().setDisplayOrientation(state);
            return Unit.INSTANCE;
        });
    }
}
