/*
 * Builds a TextEditPlatformView for each Flutter platform view request, giving it the shared
 * messenger, the view id and the decoded creation parameters.
 */
package unnamed

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

/**
 * Creates the text editor platform views (view type "gtexteditview"); the creation parameters come
 * as a map in the standard codec.
 */
class TextEditPlatformViewFactory(private val messenger: BinaryMessenger) : PlatformViewFactory(StandardMessageCodec.INSTANCE) {

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        // Null args pass through as a null map; any value that is not a map makes the cast throw.
        @Suppress("UNCHECKED_CAST")
        return TextEditPlatformView(context, messenger, viewId, args as Map<String, Any?>?)
    }
}
