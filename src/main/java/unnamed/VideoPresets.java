/*
 * Keeps one shared set of fixed presets: six encoder sizes ordered by area from 320x240 up to
 * 1280x720, three mirror levels and one beauty-options object. The getters return the arrays
 * themselves rather than copies, so a caller that writes into an array changes what every later
 * caller sees through the single instance.
 */
package unnamed;

import io.agora.rtc.video.BeautyOptions;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * The choices the engine settings index into: the encoder's video dimensions (the stored default
 * index 5 is 1280x720), the mirror modes (0 auto, 1 mirrored, 2 not mirrored) and the beauty
 * effect of the broadcaster's filter panel.
 */
public final class VideoPresets {
    public static final VideoPresets instance = new VideoPresets();

    /**
     * Any index read into this array must stay within 0 to 5; index 0 is the smallest size and
     * index 5 the largest.
     */
    private final VideoEncoderConfiguration.VideoDimensions[] videoDimensions = new VideoEncoderConfiguration.VideoDimensions[]{
            new VideoEncoderConfiguration.VideoDimensions(320, 240),
            new VideoEncoderConfiguration.VideoDimensions(480, 360),
            new VideoEncoderConfiguration.VideoDimensions(640, 360),
            new VideoEncoderConfiguration.VideoDimensions(640, 480),
            new VideoEncoderConfiguration.VideoDimensions(960, 540),
            new VideoEncoderConfiguration.VideoDimensions(1280, 720)};
    private final int[] levels = new int[]{0, 1, 2};
    /**
     * Built once with the class, so every caller of getBeautyOptions shares this one object and
     * its settings.
     */
    private final BeautyOptions beautyOptions = new BeautyOptions(BeautyOptions.LIGHTENING_CONTRAST_NORMAL, 0.7f, 0.5f, 0.1f);

    public final VideoEncoderConfiguration.VideoDimensions[] getVideoDimensions() {
        return this.videoDimensions;
    }

    public final int[] getLevels() {
        return this.levels;
    }

    public final BeautyOptions getBeautyOptions() {
        return this.beautyOptions;
    }
}
