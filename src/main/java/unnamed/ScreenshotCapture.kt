/*
 * Periodically captures what the TextureViews under a root view are showing and saves half-size
 * JPEGs in a per-session folder. start posts message 10 after intervalMs. The main-thread handler
 * then captures, schedules the next message and counts, until maxCount captures are done. stop
 * drops every pending message, and getScreenshotFiles lists the saved files.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ScreenshotCapture(private val context: Context, private val targetView: View, private val sessionId: String, private val intervalMs: Long = 1 * 60_000, timeoutMs: Long = 1 * 60_000, private val maxCount: Int = 8) {

    class ScreenshotStorage {
        /**
         * Builds filesDir/GTV/Live_Screenshots and creates any missing folders on each call.
         */
        fun baseDir(context: Context): File = File(File(context.filesDir, "GTV"), "Live_Screenshots").apply { mkdirs() }
        fun sessionDir(context: Context, sessionId: String): File = File(baseDir(context), sessionId).apply { mkdirs() }
    }

    private var captureCount = 0
    private val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 10) {
            // Once captureCount reaches maxCount, the next message does nothing and schedules
            // nothing, which ends the chain; with the default of 8, eight captures are taken.
            if (captureCount < maxCount) {
                captureView(context, targetView)
                scheduleNext()
                captureCount++
            }
            return@Handler true
        }
        false
    }

    companion object {
        val storage = ScreenshotStorage()
    }

    fun scheduleNext() {
        handler.sendMessageDelayed(Message.obtain(handler, 10), intervalMs)
    }

    // Draws the content of every TextureView in the view tree onto one screen-sized bitmap
    // and saves it at half size, if any TextureView had content.
    fun captureView(context: Context, view: View) {
        if (view !is ViewGroup) return

        val size = ScreenSize.instance.getSize(context)
        val bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)

        var hasTexture = false
        // Breadth-first walk: only ViewGroups are queued, and their TextureView children are drawn
        // as they are found.
        val stack = LinkedList<View>().apply { add(view) }

        while (stack.isNotEmpty()) {
            val current = stack.removeFirst()
            if (current !is ViewGroup) continue

            for (child in current.children) {
                when (child) {
                    is ViewGroup -> stack.addLast(child)
                    is TextureView -> {
                        // A TextureView with no bitmap yet is skipped and does not count as
                        // content.
                        val bmp = child.bitmap ?: continue
                        val location = IntArray(2)
                        child.getLocationOnScreen(location)
                        // Drawing at on-screen coordinates places each texture where it appears on
                        // the screen-sized canvas.
                        canvas.drawBitmap(bmp, location[0].toFloat(), location[1].toFloat(), null)
                        hasTexture = true
                    }
                }
            }
        }

        if (!hasTexture) return

        GlobalScope.launch {
            // Integer halving, so a 1080x1920 screen gives a 540x960 JPEG named by the current
            // milliseconds.
            val target = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, false)
            CoverImageHelper.instance.saveJpeg(target, File(storage.sessionDir(context, sessionId), "${System.currentTimeMillis()}.jpg"))
        }
    }

    fun start() {
        // This check stops a second start from running a second capture chain alongside the first.
        if (!handler.hasMessages(10)) {
            handler.sendMessageDelayed(Message.obtain(handler, 10), intervalMs)
        } else {
            Logger.log("Already start screenshot")
        }
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * listFiles returns null if the folder cannot be read, which becomes an empty list.
     */
    fun getScreenshotFiles(): List<File> = storage.sessionDir(context, sessionId).listFiles()?.toList() ?: emptyList()
}
