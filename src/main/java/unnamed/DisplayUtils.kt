/*
 * Both functions return the default Display of the WindowManager system service reached through
 * the given context, and getDisplay simply delegates to getWindowDisplay.
 */
package unnamed

import android.content.Context
import android.view.Display
import android.view.WindowManager

fun getDisplay(context: Context): Display {
    return getWindowDisplay(context)
}

fun getWindowDisplay(context: Context): Display {
    return (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
}
