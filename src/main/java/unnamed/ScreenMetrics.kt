/*
 * A stateless helper that reads the height from the activity's resources on each call.
 */
package unnamed

import android.app.Activity

object ScreenMetrics {

    /** The height of the activity's screen in pixels. */
    fun getScreenHeight(activity: Activity): Int {
        return activity.resources.displayMetrics.heightPixels
    }
}
