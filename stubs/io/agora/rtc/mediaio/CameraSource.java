// Stand-in for io.agora.rtc.mediaio.CameraSource, the base of a custom camera video source, as the
// app's callers name it (Agora RTC SDK 3.x, not served by any registry): it keeps the consumer the
// engine initializes it with; subclasses push their frames into it.
package io.agora.rtc.mediaio;

public abstract class CameraSource implements IVideoSource {
    protected IVideoFrameConsumer consumer;

    @Override
    public boolean onInitialize(IVideoFrameConsumer consumer) {
        this.consumer = consumer;
        return true;
    }

    @Override
    public void onDispose() {
        this.consumer = null;
    }
}
