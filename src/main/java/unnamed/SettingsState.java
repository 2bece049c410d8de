/*
 * A mutable holder of one switch and four indexes. It is built either directly or through the
 * Kotlin default-argument constructor, which replaces the masked arguments with defaults. Setters
 * change each value in place, and the indexes are stored as given, with no range check.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * The engine's video settings: the encoder's dimension preset and the mirror levels of the local
 * preview, of remote videos and of the encoded stream. Each index points into VideoPresets.
 */
public final class SettingsState {
    /**
     * Only a setter exists for this field.
     */
    private boolean enabled;
    private int dimensionIndex;
    private int localMirrorIndex;
    private int remoteMirrorIndex;
    private int encoderMirrorIndex;

    public SettingsState(boolean enabled, int dimensionIndex, int localMirrorIndex, int remoteMirrorIndex, int encoderMirrorIndex) {
        this.enabled = enabled;
        this.dimensionIndex = dimensionIndex;
        this.localMirrorIndex = localMirrorIndex;
        this.remoteMirrorIndex = remoteMirrorIndex;
        this.encoderMirrorIndex = encoderMirrorIndex;
    }

    /**
     * Each set bit of mask takes that argument's default (bit 0 the first argument); every
     * default is false or 0.
     */
    public SettingsState(boolean enabled, int dimensionIndex, int localMirrorIndex, int remoteMirrorIndex, int encoderMirrorIndex, int mask, DefaultConstructorMarker marker) {
        // The marker only keeps this signature apart from the five-argument constructor. For
        // example, mask 6 sets bits 1 and 2, so dimensionIndex and localMirrorIndex become 0 while
        // enabled and the other two indexes pass through. Mask 1 forces enabled to false, since
        // (mask & 1) == 0 then fails whatever was passed.
        this((mask & 1) == 0 && enabled, (mask & 2) != 0 ? 0 : dimensionIndex, (mask & 4) != 0 ? 0 : localMirrorIndex,
                (mask & 8) != 0 ? 0 : remoteMirrorIndex, (mask & 16) != 0 ? 0 : encoderMirrorIndex);
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final int getDimensionIndex() {
        return this.dimensionIndex;
    }

    public final void setDimensionIndex(int dimensionIndex) {
        this.dimensionIndex = dimensionIndex;
    }

    public final int getLocalMirrorIndex() {
        return this.localMirrorIndex;
    }

    public final void setLocalMirrorIndex(int localMirrorIndex) {
        this.localMirrorIndex = localMirrorIndex;
    }

    public final int getRemoteMirrorIndex() {
        return this.remoteMirrorIndex;
    }

    public final void setRemoteMirrorIndex(int remoteMirrorIndex) {
        this.remoteMirrorIndex = remoteMirrorIndex;
    }

    public final int getEncoderMirrorIndex() {
        return this.encoderMirrorIndex;
    }

    public final void setEncoderMirrorIndex(int encoderMirrorIndex) {
        this.encoderMirrorIndex = encoderMirrorIndex;
    }
}
