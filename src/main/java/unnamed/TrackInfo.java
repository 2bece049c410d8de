/*
 * Holds a subtitle track's three format values as an immutable value object, with equality and
 * hashing on all three.
 */
package unnamed;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A subtitle track as the viewer prefers it: the label, id and language of its format. Two
 * tracks with the same three values are equal, so a stored preference matches the track again.
 */
public final class TrackInfo {
    private final String label;
    private final String id;
    private final String language;

    public TrackInfo(String label, String id, String language) {
        this.label = label;
        this.id = id;
        this.language = language;
    }

    /** Each set bit of mask (bit 0 the label) takes that argument's default, null. */
    public TrackInfo(String label, String id, String language, int mask, DefaultConstructorMarker marker) {
        // Mask 6 keeps the label and sets id and language to null; mask 0 keeps all three.
        this((mask & 1) != 0 ? null : label, (mask & 2) != 0 ? null : id, (mask & 4) != 0 ? null : language);
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLanguage() {
        return this.language;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrackInfo)) {
            return false;
        }
        TrackInfo track = (TrackInfo) other;
        // Objects.equals treats two nulls as equal, so tracks with no language still match each
        // other.
        return Objects.equals(this.label, track.label) && Objects.equals(this.id, track.id) && Objects.equals(this.language, track.language);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal tracks land in the same hash bucket.
        return Objects.hash(this.label, this.id, this.language);
    }
}
