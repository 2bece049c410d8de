/*
 * Maps a boolean to VISIBLE or GONE, so a hidden view takes no layout space.
 */
package unnamed;

import android.view.View;

public final class ViewUtils {
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
