/*
 * Each constant pairs a storage key and a display label with a size range that excludes minSize
 * and includes maxSize. The sized ranges meet end to end from 0 upward, and P4K's upper bound of
 * Integer.MAX_VALUE leaves no size above it. CLOSE, AUTO and UNKNOWN carry 0 and 0, a range that
 * holds no size. For example, a 1920x1080 track has a shorter side of 1080, which is above 720 and
 * at most 1080, so it falls in P1080.
 */
package unnamed;

/**
 * The video qualities of an HLS stream. A sized quality covers the tracks whose shorter side is
 * above minSize and at most maxSize; CLOSE turns video off, AUTO lets the player adapt, and
 * UNKNOWN stands for a size that fits none. Storage keys of the sized qualities sort by size.
 */
public enum VideoQuality {
    CLOSE("close", "Off", 0, 0),
    AUTO("auto", "Auto", 0, 0),
    P144("0144p", "144P", 0, 144),
    P240("0240p", "240P", 144, 240),
    P360("0360p", "360P", 240, 360),
    P480("0480p", "480P", 360, 480),
    P540("0540p", "540P", 480, 540),
    P720("0720p", "720P", 540, 720),
    P1080("1080p", "1080P", 720, 1080),
    P2K("1440p", "2K", 1080, 1440),
    P4K("2160p", "4K", 1440, Integer.MAX_VALUE),
    UNKNOWN("unknown", "Unknown", 0, 0);

    /**
     * Values below 1000 are padded to four digits ("0720p"), which is what makes string order
     * follow size order.
     */
    private final String storageKey;
    private final String label;
    private final int minSize;
    private final int maxSize;

    VideoQuality(String storageKey, String label, int minSize, int maxSize) {
        this.storageKey = storageKey;
        this.label = label;
        this.minSize = minSize;
        this.maxSize = maxSize;
    }

    public final String getStorageKey() {
        return this.storageKey;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getMinSize() {
        return this.minSize;
    }

    public final int getMaxSize() {
        return this.maxSize;
    }
}
