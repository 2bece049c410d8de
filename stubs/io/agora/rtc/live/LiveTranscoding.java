// Stand-in for io.agora.rtc.live.LiveTranscoding of the Agora RTC SDK 3.x (not served by any
// registry): a CDN transcoding layout (canvas size, bitrate, frame rate, GOP and user regions).
package io.agora.rtc.live;

public class LiveTranscoding {
    public int width;
    public int height;
    public int videoBitrate;
    public int videoFramerate;
    public int videoGop;

    public static class TranscodingUser {
        public int uid;
        public int x;
        public int y;
        public int width;
        public int height;
        public int zOrder;
        public int audioChannel;
    }
}
