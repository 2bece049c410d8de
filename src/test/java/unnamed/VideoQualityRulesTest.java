/*
 * Pins ResolutionMapper, VideoQuality and PlayModeMapper three ways: with fixed sizes, with a
 * sweep of every square size from 1 to 2400, and with round trips through storage keys. SIZED
 * lists the qualities smallest first, and the range and sort checks compare against that order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

/**
 * L4's quality rules: a track's size names its quality by the shorter side, each sized quality's
 * range holds exactly the sizes named after it, storage keys find their quality again and sort the
 * sized qualities from small to large, and RTC play modes map back from their keys.
 */
public class VideoQualityRulesTest {
    /**
     * The sized qualities, smallest first; UNKNOWN is not among them.
     */
    private static final List<VideoQuality> SIZED = Arrays.asList(VideoQuality.P144, VideoQuality.P240, VideoQuality.P360,
            VideoQuality.P480, VideoQuality.P540, VideoQuality.P720, VideoQuality.P1080, VideoQuality.P2K, VideoQuality.P4K);

    @Test
    public void theShorterSideNamesTheQuality() {
        assertEquals(VideoQuality.P720, ResolutionMapper.resolve(1280, 720));
        assertEquals(VideoQuality.P720, ResolutionMapper.resolve(720, 1280));
        // 540 is P540 but 541 is already P720. A quality holds the shorter sides above the
        // previous quality's maximum, up to and including its own.
        assertEquals(VideoQuality.P540, ResolutionMapper.resolve(960, 540));
        assertEquals(VideoQuality.P720, ResolutionMapper.resolve(960, 541));
        assertEquals(VideoQuality.P1080, ResolutionMapper.resolve(1920, 1080));
        assertEquals(VideoQuality.P2K, ResolutionMapper.resolve(2560, 1440));
        assertEquals(VideoQuality.P4K, ResolutionMapper.resolve(3840, 2160));
        // A shorter side of 1 still maps to the smallest quality, while a zero side on the next
        // line gives UNKNOWN.
        assertEquals(VideoQuality.P144, ResolutionMapper.resolve(256, 1));
        assertEquals(VideoQuality.UNKNOWN, ResolutionMapper.resolve(0, 720));
    }

    @Test
    public void eachSizedRangeHoldsTheSizesNamedAfterIt() {
        for (int size = 1; size <= 2400; size++) {
            VideoQuality quality = ResolutionMapper.resolve(size, size);
            // A square makes the shorter side the size itself. For example, 541 must land in a
            // quality whose minSize is below 541 and whose maxSize is at least 541.
            assertTrue(quality + " for " + size, size > quality.getMinSize() && size <= quality.getMaxSize());
        }
        for (int i = 1; i < SIZED.size(); i++) {
            // Each maximum equals the next minimum, so the ranges leave no gap and never overlap.
            assertEquals(SIZED.get(i - 1).getMaxSize(), SIZED.get(i).getMinSize());
        }
    }

    @Test
    public void storageKeysFindTheirQualityAndSortBySize() {
        for (VideoQuality quality : VideoQuality.values()) {
            assertEquals(quality, ResolutionMapper.fromStorageKey(quality.getStorageKey()));
        }
        assertNull(ResolutionMapper.fromStorageKey("720"));
        // The HLS quality sheet orders its track rows by storage key.
        List<VideoQuality> byKey = new ArrayList<>(SIZED);
        // Reversing first makes the sort do real work. The list comes back as SIZED only if the
        // plain string order of the keys runs from small to large.
        Collections.reverse(byKey);
        byKey.sort(Comparator.comparing(VideoQuality::getStorageKey));
        assertEquals(SIZED, byKey);
    }

    @Test
    public void playModesMapBackFromTheirKeys() {
        for (PlayMode mode : PlayMode.values()) {
            assertEquals(mode, PlayModeMapper.toPlayMode(mode.getStorageKey()));
        }
        // Unknown keys and null give null rather than an exception.
        assertNull(PlayModeMapper.toPlayMode("medium"));
        assertNull(PlayModeMapper.toPlayMode(null));
    }
}
