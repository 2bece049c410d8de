// Stand-in for io.fotoapparat.routine.camera.StopRoutineKt of Fotoapparat (not served by any
// registry): stops the orientation sensor and closes the selected camera, on the camera executor.
package io.fotoapparat.routine.camera;

import io.fotoapparat.hardware.Device;
import io.fotoapparat.hardware.orientation.OrientationSensor;

public final class StopRoutineKt {

    private StopRoutineKt() {
    }

    public static void shutDown(Device device, OrientationSensor orientationSensor) {
        orientationSensor.stop();
        device.clearSelectedCamera();
    }
}
