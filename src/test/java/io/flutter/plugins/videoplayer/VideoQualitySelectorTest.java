/*
 * Tests VideoQualitySelector against a DefaultTrackSelector that is fed a stream directly, with no
 * player. setUp maps one video group (1920x1080, 1280x720, 854x480) and one audio group onto a
 * video renderer at index 0 and an audio renderer at index 1, activates the result, and keeps
 * renderer 0's mapped groups for looking up overrides. The selector lists names as a comma-joined
 * string with the entry 10000 first. It turns a chosen name into a SelectionOverride on renderer 0
 * and clears the override for 10000.
 */
package io.flutter.plugins.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** P4: the video player's qualities, named by resolution, and picking one on the track selector. */
@RunWith(RobolectricTestRunner.class)
public class VideoQualitySelectorTest {
    private DefaultTrackSelector trackSelector;
    private TrackGroupArray videoGroups;
    private VideoQualitySelector selector;

    private static Format video(int width, int height) {
        // Only mime type and size are set; the test renderers read just the mime type.
        return new Format.Builder().setSampleMimeType(MimeTypes.VIDEO_H264).setWidth(width).setHeight(height).build();
    }

    private static RendererCapabilities renderer(int trackType) {
        return new RendererCapabilities() {
            @Override
            public String getName() {
                return "renderer" + trackType;
            }

            @Override
            public int getTrackType() {
                return trackType;
            }

            @Override
            public int supportsFormat(Format format) {
                // A renderer handles only formats of its own track type, so the mapping puts the
                // video group on renderer 0 and audio on renderer 1. Seamless adaptation lets the
                // video renderer cover all three sizes.
                return RendererCapabilities.create(MimeTypes.getTrackType(format.sampleMimeType) == trackType
                        ? C.FORMAT_HANDLED : C.FORMAT_UNSUPPORTED_TYPE, RendererCapabilities.ADAPTIVE_SEAMLESS, RendererCapabilities.TUNNELING_NOT_SUPPORTED);
            }

            @Override
            public int supportsMixedMimeTypeAdaptation() {
                // All three video formats are H.264, so mixed-type adaptation never comes up.
                return RendererCapabilities.ADAPTIVE_NOT_SUPPORTED;
            }
        };
    }

    @Before
    public void setUp() throws Exception {
        trackSelector = new DefaultTrackSelector(RuntimeEnvironment.getApplication());
        // init must be called with an invalidation listener and a bandwidth meter before
        // selectTracks. The listener does nothing because no player reacts here.
        trackSelector.init(() -> { }, new DefaultBandwidthMeter.Builder(RuntimeEnvironment.getApplication()).build());
        // The player maps the stream's groups (one video group of three sizes, one audio) to its
        // renderers (video first, then audio) and activates the selection.
        TrackGroup audio = new TrackGroup(new Format.Builder().setSampleMimeType(MimeTypes.AUDIO_AAC).setChannelCount(2).setSampleRate(44100).build());
        TrackGroupArray streamGroups = new TrackGroupArray(new TrackGroup(video(1920, 1080), video(1280, 720), video(854, 480)), audio);
        // The array order sets the renderer indices the asserts use. onSelectionActivated stores
        // the mapping, so getCurrentMappedTrackInfo is non-null afterwards.
        trackSelector.onSelectionActivated(trackSelector.selectTracks(new RendererCapabilities[] {renderer(C.TRACK_TYPE_VIDEO), renderer(C.TRACK_TYPE_AUDIO)},
                streamGroups, new MediaSource.MediaPeriodId(new Object()), Timeline.EMPTY).info);
        // Overrides are keyed by renderer index and this exact TrackGroupArray, so the asserts
        // look them up with it.
        videoGroups = trackSelector.getCurrentMappedTrackInfo().getTrackGroups(0);
        // Built after activation, so the selector sees the mapped stream.
        selector = new VideoQualitySelector(trackSelector);
    }

    @Test
    public void namesTheQualitiesAndSelectsOneThenAutoAgain() {
        // After 10000 the names follow the group's track order, here largest first. 854x480 is
        // named 480 by its pixel count.
        assertEquals("10000,1080,720,480", selector.resolutionNames());
        // The 10000 entry starts selected because no override is set yet.
        assertTrue(selector._qualitys.get(0).isSelect);

        selector.select("720");
        // 720 is the group's second format, 1280x720, hence track index 1 in group 0.
        DefaultTrackSelector.SelectionOverride override = trackSelector.getParameters().getSelectionOverride(0, videoGroups);
        assertEquals(0, override.groupIndex);
        assertEquals(1, override.tracks[0]);
        // resolutions() updates the isSelect flags from the current override, so the flags are
        // checked after calling it.
        selector.resolutions();
        assertFalse(selector._qualitys.get(0).isSelect);
        // _qualitys runs 10000, 1080, 720, so 720 is at index 2.
        assertTrue(selector._qualitys.get(2).isSelect);
        assertFalse(selector._qualitys.get(1).isSelect);

        selector.select("10000");
        // Selecting 10000 removes the override and hands the choice back to the track selector.
        assertNull(trackSelector.getParameters().getSelectionOverride(0, videoGroups));
    }

    @Test
    public void aNameThatMatchesNoQualityChangesNothing() {
        // The name list is built first, so select() has entries to match against.
        selector.resolutionNames();
        selector.select("720");
        // 4320 matches no entry, so the 720 override from the line before stays on track 1.
        selector.select("4320");
        assertEquals(1, trackSelector.getParameters().getSelectionOverride(0, videoGroups).tracks[0]);
    }

    @Test
    public void namesComeFromThePixelCountInEitherOrientation() {
        // 1280 * 720 = 921600 pixels names 720.
        assertEquals("720", selector.resolutionName(1280 * 720));
        // Only the product is passed, so orientation does not matter: 1080 * 1920 = 2073600 names
        // 1080.
        assertEquals("1080", selector.resolutionName(1080 * 1920));
        assertEquals("480", selector.resolutionName(640 * 480));
        assertEquals("360", selector.resolutionName(480 * 360));
        assertEquals("240", selector.resolutionName(320 * 240));
        // 176 * 144 = 25344 is the smallest count here that gets a name; one pixel fewer, 25343,
        // gives the empty string.
        assertEquals("144", selector.resolutionName(176 * 144));
        assertEquals("", selector.resolutionName(176 * 144 - 1));
    }

    @Test
    public void beforeTheStreamIsMappedOnlyAutoIsOffered() {
        // A selector over a track selector that never ran selectTracks has no mapped info, so
        // there are no sizes to list.
        selector = new VideoQualitySelector(new DefaultTrackSelector(RuntimeEnvironment.getApplication()));
        assertEquals("10000", selector.resolutionNames());
    }
}
