// Stand-in for io.fotoapparat.parameter.Resolution of Fotoapparat (not served by any registry): a
// width and height in pixels, compared by value.
package io.fotoapparat.parameter;

public final class Resolution {
    private final int width;
    private final int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getArea() {
        return width * height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Resolution && ((Resolution) other).width == width && ((Resolution) other).height == height;
    }

    @Override
    public int hashCode() {
        return width * 31 + height;
    }

    @Override
    public String toString() {
        return "Resolution(width=" + width + ", height=" + height + ")";
    }
}
