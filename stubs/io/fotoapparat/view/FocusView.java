// Stand-in for io.fotoapparat.view.FocusView of Fotoapparat (not served by any registry): the view that
// takes tap-to-focus touches over the preview. The placeholder camera does not focus, so it is a plain
// frame.
package io.fotoapparat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike Fotoapparat's FocusView, this stub handles no taps and draws no focus marker.
 */
public class FocusView extends FrameLayout {

    public FocusView(Context context) {
        super(context);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
