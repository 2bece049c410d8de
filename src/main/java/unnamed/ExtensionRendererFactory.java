/*
 * Overrides only the audio sink of the default renderers; video, text and the other renderers are
 * built as usual.
 */
package unnamed;

import android.content.Context;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.audio.AudioCapabilities;
import com.google.android.exoplayer2.audio.AudioSink;
import com.google.android.exoplayer2.audio.DefaultAudioSink;
import com.google.android.exoplayer2.audio.TeeAudioProcessor;

/**
 * The player's renderers with one addition: every audio buffer played also goes to listener
 * (through a TeeAudioProcessor at the head of the audio processing chain).
 */
public final class ExtensionRendererFactory extends DefaultRenderersFactory {
    private final TeeAudioProcessor.AudioBufferSink listener;

    public ExtensionRendererFactory(Context context, TeeAudioProcessor.AudioBufferSink listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected AudioSink buildAudioSink(Context context, boolean enableFloatOutput, boolean enableAudioTrackPlaybackParams, boolean enableOffload) {
        // Capabilities are read from the context each time a sink is built, and the tee comes
        // before the chain's own processors. Offload, when requested, requires gapless support;
        // otherwise it is turned off.
        return new DefaultAudioSink(AudioCapabilities.getCapabilities(context),
                new DefaultAudioSink.DefaultAudioProcessorChain(new TeeAudioProcessor(this.listener)),
                enableFloatOutput, enableAudioTrackPlaybackParams,
                enableOffload ? DefaultAudioSink.OFFLOAD_MODE_ENABLED_GAPLESS_REQUIRED : DefaultAudioSink.OFFLOAD_MODE_DISABLED);
    }
}
