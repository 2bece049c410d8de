// Stand-in for io.fotoapparat.routine.camera.SwitchCameraRoutineKt of Fotoapparat (not served by any
// registry): takes a new lens selector and configuration, on the camera executor. A started camera is
// stopped and started again with them; a stopped one uses them at its next start.
package io.fotoapparat.routine.camera;

import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.hardware.Device;
import io.fotoapparat.hardware.orientation.OrientationSensor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SwitchCameraRoutineKt {

    private SwitchCameraRoutineKt() {
    }

    public static void switchCamera(Device device,
                                    Function1<? super Iterable<? extends LensPosition>, ? extends LensPosition> newLensPositionSelector,
                                    CameraConfiguration newConfiguration,
                                    Function1<? super CameraException, Unit> mainThreadErrorCallback,
                                    OrientationSensor orientationSensor) {
        device.updateLensPositionSelector(newLensPositionSelector);
        device.updateConfiguration(newConfiguration);
        if (device.hasSelectedCamera()) {
            StopRoutineKt.shutDown(device, orientationSensor);
            StartRoutineKt.bootStart(device, orientationSensor, mainThreadErrorCallback);
        }
    }
}
