/*
 * Every method except setPendingFrame has a default. The defaults describe a source that is ready,
 * not running, not a front camera and counted as a file source, so an implementation overrides
 * only what differs.
 */
package unnamed

import io.agora.rtc.mediaio.IVideoSource

/**
 * A video source the broadcaster gives the engine: the camera (FrontCameraSource) or a still image
 * streamed as frames (ImageCameraSource). A pending frame, once set, is sent in place of what the
 * source itself produces.
 */
interface VideoSource : IVideoSource {
    fun isRunning(): Boolean = false

    fun reset() {}

    fun isReady(): Boolean = true

    /** NV21 bytes of width x height; null goes back to the source's own frames. */
    fun setPendingFrame(bytes: ByteArray?, width: Int, height: Int)

    fun isFrontCamera(): Boolean = false

    /** True while the frames sent come from an image rather than a camera. */
    fun isFileSource(): Boolean = true

    /**
     * Does nothing unless an implementation overrides it.
     */
    fun switchCamera() {}
}
