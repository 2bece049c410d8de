package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ResolutionMapper {
    /**
     * Uses the shorter side, so orientation doesn't matter. 1920x1080 and 1080x1920 both give
     * P1080, 1280x720 gives P720, and zero or negative gives UNKNOWN.
     */
    public static final VideoResolution resolve(int width, int height) {
        int min = Math.min(width, height);
        return min > 1440 ? VideoResolution.P4K : (min > 1080 ? VideoResolution.P2K : (min > 720 ? VideoResolution.P1080 : (
           min > 540 ? VideoResolution.P720 : (min > 480 ? VideoResolution.P540 : (min > 360 ?
                VideoResolution.P480 : (min > 240 ? VideoResolution.P360 : (min > 144 ? VideoResolution.P240 : (min > 0 ?
                        VideoResolution.P144 : VideoResolution.UNKNOWN))))))));
    }

    /**
     * Returns null when no VideoResolution has a matching storage key.
     */
    public static final VideoResolution fromStorageKey(String storageKey) {
        Intrinsics.checkNotNullParameter(storageKey, "storageKey");
        for (VideoResolution t : VideoResolution.values()) {
            if (Intrinsics.areEqual(t.getStorageKey(), storageKey)) {
                return t;
            }
        }
        return null;
    }
}
