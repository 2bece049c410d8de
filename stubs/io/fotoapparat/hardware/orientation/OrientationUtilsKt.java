// Stand-in for io.fotoapparat.hardware.orientation.OrientationUtilsKt of Fotoapparat (not served by
// any registry): turns rotation degrees into an Orientation.
package io.fotoapparat.hardware.orientation;

public final class OrientationUtilsKt {

    private OrientationUtilsKt() {
    }

    /** 0, 90, 180 or 270 degrees as Portrait, Landscape, ReversePortrait, ReverseLandscape. */
    public static Orientation toOrientation(int degrees) {
        switch (degrees) {
            case 0:
            case 360:
                return Orientation.Vertical.Portrait.INSTANCE;
            case 90:
                return Orientation.Horizontal.Landscape.INSTANCE;
            case 180:
                return Orientation.Vertical.ReversePortrait.INSTANCE;
            case 270:
                return Orientation.Horizontal.ReverseLandscape.INSTANCE;
            default:
                throw new IllegalArgumentException("Cannot convert " + degrees + " to absolute Orientation.");
        }
    }

    /** The nearest of 0, 90, 180 and 270 to the given degrees (0 to 359); 315 and above give 0. */
    public static int toClosestRightAngle(int degrees) {
        return (degrees + 45) / 90 * 90 % 360;
    }
}
