/*
 * Keeps a screen in the orientation given to lockOrientation until the sensor reports that the
 * device has physically turned that way. The lock is then released by requesting UNSPECIFIED.
 * While nothing is locked, every sensor event is ignored.
 */
package unnamed

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

/**
 * Follows the device's rotation for a screen whose orientation can be locked with a button: a
 * locked orientation holds until the device is turned that way, then the screen follows the
 * device again.
 */
class OrientationListener(private val activity: Activity) : OrientationEventListener(activity) {
    private var lockedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    fun lockOrientation(orientation: Int) {
        // The lock is recorded before the activity is asked to rotate, so later sensor readings
        // are compared against it.
        lockedOrientation = orientation
        activity.requestedOrientation = orientation
    }

    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN || lockedOrientation == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            return
        }
        // Near 90 or 270 degrees the device is held sideways.
        val device = if (orientation in 60..120 || orientation in 240..300) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (orientation <= 30 || orientation >= 330 || orientation in 150..210) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            return
        }
        // Locked to landscape, a reading of 95 gives landscape, so the lock clears and the
        // activity follows the sensor again. A reading of 10 gives portrait, and the lock holds.
        if (device == lockedOrientation) {
            lockOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        }
    }
}
