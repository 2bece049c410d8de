// Stand-in for io.fotoapparat.hardware.display.Display of Fotoapparat (not served by any registry):
// the screen the preview is shown on; its orientation follows the default display's rotation.
package io.fotoapparat.hardware.display;

import android.content.Context;
import android.view.WindowManager;

import io.fotoapparat.hardware.orientation.Orientation;
import io.fotoapparat.hardware.orientation.OrientationUtilsKt;

public class Display {
    private final android.view.Display display;

    public Display(Context context) {
        this.display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /** Surface.ROTATION_0..270 as Portrait, Landscape, ReversePortrait, ReverseLandscape. */
    public Orientation getOrientation() {
        return OrientationUtilsKt.toOrientation(display.getRotation() * 90);
    }
}
