// Stand-in for io.agora.rtc.mediaio.IVideoSource of the Agora RTC SDK 3.x (not served by any
// registry): a custom video source, given to RtcEngine.setVideoSource. The engine initializes it
// with a consumer, starts it while the local user broadcasts, stops it and disposes it.
package io.agora.rtc.mediaio;

public interface IVideoSource {

    boolean onInitialize(IVideoFrameConsumer consumer);

    boolean onStart();

    void onStop();

    void onDispose();

    int getBufferType();

    int getCaptureType();

    int getContentHint();
}
