// Stand-in for io.fotoapparat.hardware.metering.PointF of Fotoapparat (not served by any registry): a
// point in the preview, compared by value.
package io.fotoapparat.hardware.metering;

public final class PointF {
    private final float x;
    private final float y;

    public PointF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PointF && Float.compare(((PointF) other).x, x) == 0 && Float.compare(((PointF) other).y, y) == 0;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(x) * 31 + Float.floatToIntBits(y);
    }

    @Override
    public String toString() {
        return "PointF(x=" + x + ", y=" + y + ")";
    }
}
