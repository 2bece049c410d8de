// Stand-in for io.fotoapparat.hardware.orientation.OrientationState of Fotoapparat (not served by any
// registry): the orientation of the device and that of the screen, as the orientation sensor reports
// them.
package io.fotoapparat.hardware.orientation;

public final class OrientationState {
    private final Orientation deviceOrientation;
    private final Orientation screenOrientation;

    public OrientationState(Orientation deviceOrientation, Orientation screenOrientation) {
        this.deviceOrientation = deviceOrientation;
        this.screenOrientation = screenOrientation;
    }
}
