/*
 * Pairs a DRM session with its format; reset sets both to null so the holder can be reused.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;

public final class SampleHolder {
    public DrmSession source;
    public Format format;

    public void reset() {
        this.source = null;
        this.format = null;
    }
}
