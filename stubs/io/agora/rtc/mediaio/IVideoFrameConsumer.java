// Stand-in for io.agora.rtc.mediaio.IVideoFrameConsumer of the Agora RTC SDK 3.x (not served by any
// registry): what a custom video source pushes its frames into.
package io.agora.rtc.mediaio;

import java.nio.ByteBuffer;

public interface IVideoFrameConsumer {

    void consumeByteBufferFrame(ByteBuffer buffer, int format, int width, int height, int rotation, long timestamp);

    void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timestamp);

    void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timestamp, float[] matrix);
}
