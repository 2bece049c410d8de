/*
 * An immutable record of where one text track sits in the player's track structure: a renderer
 * index, a group index inside that renderer's groups and a track index inside that group, together
 * with its ExoPlayer Format.
 */
package unnamed;

import com.google.android.exoplayer2.Format;

/**
 * A text track found on the player: where it lies (renderer, group, track index), its format and
 * whether it is the one selected now.
 */
public final class SubtitleTrack {
    private final int rendererIndex;
    private final int group;
    private final int trackIndex;
    private final TrackInfo trackInfo;
    private final Format format;
    private final boolean selected;

    /**
     * Values are stored as given, and nothing checks the indexes against the player.
     */
    public SubtitleTrack(int rendererIndex, int group, int trackIndex, TrackInfo trackInfo, Format format, boolean selected) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.trackInfo = trackInfo;
        this.format = format;
        this.selected = selected;
    }

    public final int getRendererIndex() {
        return this.rendererIndex;
    }

    public final int getGroup() {
        return this.group;
    }

    public final int getTrackIndex() {
        return this.trackIndex;
    }

    public final Format getFormat() {
        return this.format;
    }
}
