// Stand-in for io.fotoapparat.hardware.orientation.RotationListener of Fotoapparat (not served by any
// registry): an OrientationEventListener that hands each known rotation, in degrees, to the function
// set with setOrientationChanged, between enable() and disable().
package io.fotoapparat.hardware.orientation;

import android.content.Context;
import android.view.OrientationEventListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class RotationListener extends OrientationEventListener {
    private Function1<? super Integer, Unit> orientationChanged;

    public RotationListener(Context context) {
        super(context);
    }

    public void setOrientationChanged(Function1<? super Integer, Unit> orientationChanged) {
        this.orientationChanged = orientationChanged;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation != ORIENTATION_UNKNOWN && orientationChanged != null) {
            orientationChanged.invoke(orientation);
        }
    }
}
