package unnamed

import android.content.Context
import android.view.Display
import android.view.WindowManager

fun getDisplay(context: Context): Display {
    return getWindowDisplay(context)
}

fun getWindowDisplay(context: Context): Display {
    // "window" is the value of Context.WINDOW_SERVICE.
    return (context.getSystemService("window") as WindowManager).defaultDisplay
}
