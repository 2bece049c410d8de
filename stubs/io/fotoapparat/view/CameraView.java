// Stand-in for io.fotoapparat.view.CameraView of Fotoapparat (not served by any registry). There is no
// camera picture here: the view shows a plain dark placeholder, with the name of the lens in use
// while a Fotoapparat drawing into it is started.
package io.fotoapparat.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.fotoapparat.characteristic.LensPosition;

public class CameraView extends FrameLayout {
    private final TextView lensLabel;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fotoapparat's CameraView holds the live camera preview; this stub only paints a dark
        // gray background with a centered text label.
        setBackgroundColor(Color.DKGRAY);
        lensLabel = new TextView(context);
        lensLabel.setTextColor(Color.LTGRAY);
        addView(lensLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Stand-in only: shows the lens in use; null when the camera is stopped. */
    public void showLens(LensPosition lens) {
        lensLabel.setText(lens == null ? "" : lens.toString());
    }
}
