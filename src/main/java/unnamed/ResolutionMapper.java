package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ResolutionMapper {
    /**
     * Uses the shorter side, so orientation doesn't matter. 1920x1080 and 1080x1920 both give
     * P1080, 1280x720 gives P720, and zero or negative gives UNKNOWN.
     */
    public static final VideoQuality resolve(int width, int height) {
        int min = Math.min(width, height);
        return min > 1440 ? VideoQuality.P4K : (min > 1080 ? VideoQuality.P2K : (min > 720 ? VideoQuality.P1080 : (
           min > 540 ? VideoQuality.P720 : (min > 480 ? VideoQuality.P540 : (min > 360 ?
                VideoQuality.P480 : (min > 240 ? VideoQuality.P360 : (min > 144 ? VideoQuality.P240 : (min > 0 ?
                        VideoQuality.P144 : VideoQuality.UNKNOWN))))))));
    }

    /**
     * Returns null when no VideoQuality has a matching storage key.
     */
    public static final VideoQuality fromStorageKey(String storageKey) {
        Intrinsics.checkNotNullParameter(storageKey, "storageKey");
        for (VideoQuality t : VideoQuality.values()) {
            if (Intrinsics.areEqual(t.getStorageKey(), storageKey)) {
                return t;
            }
        }
        return null;
    }
}
