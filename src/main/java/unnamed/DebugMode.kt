/*
 * Reads the FLAG_DEBUGGABLE bit of the application's flags on every call, so any build marked
 * debuggable counts.
 */
package unnamed

import android.content.pm.ApplicationInfo
import org.lorbelix.GApplication

/**
 * Whether the debug entries (the create screen's link to the stream settings) are shown: in a
 * debuggable build of the app.
 */
object DebugMode {
    @JvmStatic
    fun isEnabled(): Boolean = GApplication.getInstance().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
