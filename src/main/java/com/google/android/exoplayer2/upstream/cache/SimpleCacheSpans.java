/*
 * Lives in the cache package so its static methods can reach SimpleCacheSpan's package-private
 * factories and cache-file naming. Each forwards its arguments unchanged and returns the result.
 */
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;

/**
 * Reaches the package-private SimpleCacheSpan for unnamed.CachedContent, a copy of an older
 * CachedContent outside this package.
 */
public final class SimpleCacheSpans {
    public static CacheSpan createLookup(String key, long position) {
        return SimpleCacheSpan.createLookup(key, position);
    }

    public static CacheSpan createHole(String key, long position, long length) {
        return SimpleCacheSpan.createHole(key, position, length);
    }

    public static File getCacheFile(File cacheDir, int id, long position, long timestamp) {
        return SimpleCacheSpan.getCacheFile(cacheDir, id, position, timestamp);
    }

    public static CacheSpan copyWithFileAndLastTouchTimestamp(CacheSpan span, File file, long lastTouchTimestamp) {
        // The span must really be a SimpleCacheSpan; any other CacheSpan fails the cast with a
        // ClassCastException.
        return ((SimpleCacheSpan) span).copyWithFileAndLastTouchTimestamp(file, lastTouchTimestamp);
    }
}
