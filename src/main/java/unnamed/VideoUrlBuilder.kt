/*
 * Turns a stored video record into a URL string through one static call. ImageUrlBuilder does the
 * path-to-URL step, and its possibly null result is returned as is.
 */
package unnamed

import org.lorbelix.persistence.Video

/**
 * The playable URL of a resource video, as the cloud player injects it into a room.
 */
class VideoUrlBuilder {
    companion object {
        /** The video's HLS playlist when it has one, else its file; both as full resource URLs. */
        fun build(video: Video): String? =
            ImageUrlBuilder.build(if (video.m3u8.isNotEmpty()) video.m3u8 else video.url)
    }
}
