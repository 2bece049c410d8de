/*
 * A stateless helper with one shared instance: getSize asks the window manager for the default
 * display's real size, and dpToPx scales by the display density.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen measures: the whole display's size in pixels, and dp converted to pixels.
 */
public final class ScreenSize {
    public static final ScreenSize instance = new ScreenSize();

    /** The display's full size, system bars included, as {width, height} in pixels. */
    public final int[] getSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        // A new array on every call, width first.
        return new int[]{size.x, size.y};
    }

    /** Rounded to the nearest pixel. */
    public static final int dpToPx(Context context, float dp) {
        // E.g. 10 dp at density 2.75 gives 27.5, which Math.round makes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
