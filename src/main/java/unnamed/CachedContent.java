/*
 * Tracks one cache key: its cached byte ranges as CacheSpans in an ordered set, its metadata, and
 * a list of holes, each a start position and a length where -1 means unbounded. getCacheSpan
 * answers a lookup with either the span covering a position or an uncached span sized to the gap
 * before the next span. commitSpan replaces a span with a copy carrying a new timestamp and
 * possibly a renamed file, and removeSpan drops a span and deletes its file. addHole refuses any
 * overlap, so holes never overlap each other.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.cache.CacheSpan;
import com.google.android.exoplayer2.upstream.cache.ContentMetadataMutations;
import com.google.android.exoplayer2.upstream.cache.DefaultContentMetadata;
import com.google.android.exoplayer2.upstream.cache.SimpleCacheSpans;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.TreeSet;

public final class CachedContent {
    public final int cacheId;
    public final String key;
    public DefaultContentMetadata metadata;
    public final TreeSet<CacheSpan> spans;
    public final ArrayList<Hole> holes;

    public CachedContent(int cacheId, String key) {
        this(cacheId, key, DefaultContentMetadata.EMPTY);
    }

    public CachedContent(int cacheId, String key, DefaultContentMetadata metadata) {
        this.cacheId = cacheId;
        this.key = key;
        this.metadata = metadata;
        this.spans = new TreeSet<>();
        this.holes = new ArrayList<>();
    }

    public void addSpan(CacheSpan span) {
        this.spans.add(span);
    }

    /**
     * Replaces the metadata with a mutated copy and returns true only when the mutations changed
     * something.
     */
    public boolean applyMutation(ContentMetadataMutations mutations) {
        DefaultContentMetadata oldMetadata = this.metadata;
        this.metadata = oldMetadata.copyWithMutationsApplied(mutations);
        return !this.metadata.equals(oldMetadata);
    }

    public DefaultContentMetadata getMetadata() {
        return this.metadata;
    }

    /**
     * Returns the span covering position, or an uncached span for the gap before the next one.
     * Example: a span at 100 with length 50 covers a lookup at 120.
     */
    public CacheSpan getCacheSpan(long position, long length) {
        CacheSpan lookupSpan = SimpleCacheSpans.createLookup(this.key, position);
        CacheSpan floorSpan = this.spans.floor(lookupSpan);
        // The floor span is used only when position + length reaches past it. A span ending exactly at
        // position does not count.
        if (floorSpan != null && floorSpan.position + floorSpan.length > position) {
            return floorSpan;
        } else {
            // Example: with spans covering 100 to 150 and 300 to 400, a lookup at 200 of length
            // 500 finds a floor span ending at 150, not past 200, so it takes the ceiling at 300
            // and returns a hole of length min(100, 500) = 100.
            lookupSpan = this.spans.ceiling(lookupSpan);
            if (lookupSpan == null) {
                // No later span exists, so the hole keeps the requested length, including -1.
                return SimpleCacheSpans.createHole(this.key, position, length);
            } else {
                // The hole ends where the next cached span starts.
                long nextPosition = lookupSpan.position;
                // A length of -1 means unbounded, so the hole runs right up to the next span.
                if (length == -1L) {
                    length = nextPosition - position;
                } else {
                    length = Math.min(nextPosition - position, length);
                }

                return SimpleCacheSpans.createHole(this.key, position, length);
            }
        }
    }

    /**
     * Returns the live set, not a copy, so changes made through it alter this content.
     */
    public TreeSet<CacheSpan> getCachedSpans() {
        return this.spans;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            return true;
        } else if (other != null && CachedContent.class == other.getClass()) {
            CachedContent that = (CachedContent) other;
            // Holes take no part in equality; only id, key, spans and metadata are compared.
            if (this.cacheId != that.cacheId ||
                    !this.key.equals(that.key) ||
                    !this.spans.equals(that.spans) ||
                    !this.metadata.equals(that.metadata)) {
                result = false;
            }

            return result;
        } else {
            return false;
        }
    }

    public boolean isEmpty() {
        return this.spans.isEmpty();
    }

    /**
     * Returns true only when one hole fully contains the range, via containsRange; a range that
     * merely overlaps a hole gives false.
     */
    public boolean intersectsHole(long position, long length) {
        for (int i = 0; i < this.holes.size(); ++i) {
            if (this.holes.get(i).containsRange(position, length)) {
                return true;
            }
        }

        return false;
    }

    public boolean hasNoHoles() {
        return this.holes.isEmpty();
    }

    @Override
    public int hashCode() {
        // Spans are left out of the hash although equals compares them, so equal objects still
        // hash alike; the hash changes whenever metadata is replaced.
        return (this.cacheId * 31 + this.key.hashCode()) * 31 + this.metadata.hashCode();
    }

    /**
     * Adds nothing and returns false when the range overlaps any existing hole, as judged by
     * Hole.intersects.
     */
    public boolean addHole(long position, long length) {
        for (int i = 0; i < this.holes.size(); ++i) {
            if (this.holes.get(i).intersects(position, length)) {
                return false;
            }
        }

        this.holes.add(new Hole(position, length));
        return true;
    }

    /**
     * The file is deleted only if the span was in the set; the result of delete is not checked.
     */
    public boolean removeSpan(CacheSpan span) {
        if (this.spans.remove(span)) {
            File file = span.file;
            if (file != null) {
                file.delete();
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * The span must already be in the set, or checkState throws; it is removed and a copy with the
     * new timestamp and file is added in its place and returned.
     */
    public CacheSpan commitSpan(CacheSpan span, long lastTouchTimestamp, boolean updateFile) {
        Assertions.checkState(this.spans.remove(span));
        File file = span.file;
        Assertions.checkNotNull(file);
        if (updateFile) {
            File directory = file.getParentFile();
            Assertions.checkNotNull(directory);
            long position = span.position;
            File newFile = SimpleCacheSpans.getCacheFile(directory, this.cacheId, position, lastTouchTimestamp);
            // If renaming fails, the copy keeps the old file and only a warning is logged.
            if (file.renameTo(newFile)) {
                file = newFile;
            } else {
                Log.w("CachedContent", "Failed to rename " + file + " to " + newFile);
            }
        }

        span = SimpleCacheSpans.copyWithFileAndLastTouchTimestamp(span, file, lastTouchTimestamp);
        this.spans.add(span);
        return span;
    }

    /**
     * Removes the first hole starting at position, whatever its length, and throws
     * IllegalStateException when none matches.
     */
    public void removeHole(long position) {
        for (int i = 0; i < this.holes.size(); ++i) {
            if (this.holes.get(i).position == position) {
                this.holes.remove(i);
                return;
            }
        }

        throw new IllegalStateException();
    }

    public static final class Hole {
        public final long length;
        public final long position;

        public Hole(long position, long length) {
            this.position = position;
            this.length = length;
        }

        /**
         * Example: a hole at 10 of length 20 ends at 30, so it contains 15 with length 10 (ending
         * 25) but not 15 with length 20 (ending 35); an unbounded hole contains anything starting
         * at 10 or later.
         */
        public boolean containsRange(long otherPosition, long otherLength) {
            boolean contains = true;
            if (this.length == -1L) {
                if (otherPosition < this.position) {
                    contains = false;
                }

                return contains;
            } else if (otherLength == -1L) {
                // A bounded hole can never contain an unbounded range.
                return false;
            } else {
                long start = this.position;
                if (start <= otherPosition) {
                    long end = start + this.length;
                    long otherEnd = otherPosition + otherLength;
                    if (end >= otherEnd) {
                        return true;
                    }
                }

                return false;
            }
        }

        /**
         * Ranges that only touch do not intersect: a hole at 10 of length 5 ends at 15, so a range
         * starting at 15 gives false. An unbounded side reaches every later position.
         */
        public boolean intersects(long otherPosition, long otherLength) {
            long start = this.position;
            boolean intersects = false;
            if (start <= otherPosition) {
                long length = this.length;
                if (length == -1L || start + length > otherPosition) {
                    intersects = true;
                }
            } else {
                if (otherLength == -1L || otherPosition + otherLength > start) {
                    intersects = true;
                }
            }

            return intersects;
        }
    }
}
