// Stand-in for io.fotoapparat.hardware.CameraDevice of Fotoapparat (not served by any registry): the
// camera the Device has opened. The placeholder preview has no picture to rotate, so the display
// orientation is only taken.
package io.fotoapparat.hardware;

import io.fotoapparat.hardware.orientation.OrientationState;

public class CameraDevice {

    public void setDisplayOrientation(OrientationState orientationState) {
    }
}
