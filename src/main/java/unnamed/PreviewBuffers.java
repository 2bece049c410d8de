/*
 * Sets the camera preview format to NV21 and computes the byte size of one preview frame in that
 * format. For example, a 640 by 480 preview gives 640 * 480 * 12 / 8 = 460800 bytes.
 */
package unnamed;

import android.graphics.ImageFormat;
import android.hardware.Camera;

/**
 * Sizes the preview callback buffer: the preview is delivered as NV21, so one frame takes
 * width * height * 12 / 8 bytes.
 */
public final class PreviewBuffers {

    public static final void applyPreviewFormat(Camera.Parameters parameters) {
        parameters.setPreviewFormat(ImageFormat.NV21);
    }

    public static final int bufferSize(Camera.Size previewSize) {
        // Multiplying before dividing by 8 keeps the whole result; dividing first would drop
        // fractions for small sizes.
        return previewSize.width * previewSize.height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8;
    }
}
