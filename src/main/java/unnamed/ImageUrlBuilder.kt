/*
 * Joins resource paths onto mediaDomain to form full URLs, and picks the frame size used to stream
 * still images.
 */
package unnamed

import android.util.Size

/**
 * Full URLs of the app's server resources (covers, avatars, emoji images) from their paths.
 */
class ImageUrlBuilder {
    companion object {
        /** The resource server, e.g. "https://media.example"; set from the Flutter side. */
        @JvmStatic
        var mediaDomain: String = ""

        /** A path under the resource server as a full URL; full URLs pass unchanged. */
        @JvmStatic
        fun build(path: String?): String? {
            // A null or empty path gives null rather than a bare domain.
            if (path.isNullOrEmpty()) {
                return null
            }
            // Anything that contains a scheme separator is taken as already complete.
            if (path.contains("://")) {
                return path
            }
            // Trimming both sides leaves exactly one slash between domain and path, however either
            // one is written.
            return mediaDomain.trimEnd('/') + "/" + path.trimStart('/')
        }

        /** The icon of an old-style emoji group, which lies under the group's id. */
        @JvmStatic
        fun getEmojiInfoIconUrl(id: String?, icon: String?): String? = build("$id/$icon")

        /**
         * The icon path is used as given, so a full URL passes through unchanged.
         */
        @JvmStatic
        fun getEmojiClassIconUrl(icon: String?): String? = build(icon)

        /**
         * The size a still image is streamed at: the screen size with the longer side at most
         * 1280, both even (NV21 frames need even sides).
         */
        @JvmStatic
        fun thumbnailSize(width: Int, height: Int): Size {
            val longer = maxOf(width, height)
            // The scale keeps the aspect ratio, and smaller screens are never enlarged.
            val scale = if (longer > 1280) 1280f / longer else 1f
            // Each side is truncated, then rounded down to even. For example, 2560x1440 scales by
            // 0.5 to 1280x720, and 1279x721 stays unscaled but becomes 1278x720.
            return Size((width * scale).toInt() / 2 * 2, (height * scale).toInt() / 2 * 2)
        }
    }
}
