/*
 * Converts the top-left region of a Bitmap into an NV21 byte array in one pass. Every pixel adds a
 * luma byte. The top-left pixel of each 2x2 block also adds a V byte and then a U byte to the
 * chroma area that follows the luma plane.
 */
package unnamed;

import android.graphics.Bitmap;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Bitmap helpers for streaming still images as video frames.
 */
public final class ImageUtils {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The top-left width x height pixels of bitmap as an NV21 frame: a full-size luma plane,
         * then one interleaved V/U pair for each 2x2 block (BT.601 video range). An odd side
         * rounds its chroma count up.
         */
        public final byte[] toNv21(Bitmap bitmap, int width, int height) {
            // width and height must fit inside the bitmap, or getPixels throws.
            int[] argb = new int[width * height];
            bitmap.getPixels(argb, 0, width, 0, 0, width, height);
            // For a 3x3 region this gives 2x2 chroma samples, so the array holds 9 + 8 = 17 bytes.
            int chromaWidth = (width + 1) / 2;
            int chromaHeight = (height + 1) / 2;
            byte[] nv21 = new byte[width * height + 2 * chromaWidth * chromaHeight];
            int yIndex = 0;
            // Chroma starts right after the luma plane and fills in block order.
            int uvIndex = width * height;
            for (int row = 0; row < height; row++) {
                for (int column = 0; column < width; column++) {
                    int pixel = argb[row * width + column];
                    // Alpha is dropped; only the three color channels are converted.
                    int red = (pixel >> 16) & 0xff;
                    int green = (pixel >> 8) & 0xff;
                    int blue = pixel & 0xff;
                    // White (255,255,255) gives 235, and black gives 16.
                    int luma = ((66 * red + 129 * green + 25 * blue + 128) >> 8) + 16;
                    nv21[yIndex++] = (byte) clamp(luma);
                    // Chroma comes from the block's top-left pixel alone, not from an average of
                    // the four.
                    if (row % 2 == 0 && column % 2 == 0) {
                        int u = ((-38 * red - 74 * green + 112 * blue + 128) >> 8) + 128;
                        int v = ((112 * red - 94 * green - 18 * blue + 128) >> 8) + 128;
                        // NV21 stores V before U in each pair.
                        nv21[uvIndex++] = (byte) clamp(v);
                        nv21[uvIndex++] = (byte) clamp(u);
                    }
                }
            }
            return nv21;
        }

        /**
         * Keeps each value within 0 to 255 so the byte cast does not wrap.
         */
        private static int clamp(int value) {
            return value < 0 ? 0 : Math.min(value, 255);
        }
    }
}
