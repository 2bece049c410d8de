// Stand-in for io.fotoapparat.hardware.orientation.Orientation of Fotoapparat (not served by any
// registry): the four right-angle orientations with their degrees, each a single INSTANCE.
package io.fotoapparat.hardware.orientation;

public abstract class Orientation {
    private final int degrees;

    private Orientation(int degrees) {
        this.degrees = degrees;
    }

    public int getDegrees() {
        return degrees;
    }

    public abstract static class Horizontal extends Orientation {

        private Horizontal(int degrees) {
            super(degrees);
        }

        public static final class Landscape extends Horizontal {
            public static final Landscape INSTANCE = new Landscape();

            private Landscape() {
                super(90);
            }
        }

        public static final class ReverseLandscape extends Horizontal {
            public static final ReverseLandscape INSTANCE = new ReverseLandscape();

            private ReverseLandscape() {
                super(270);
            }
        }
    }

    public abstract static class Vertical extends Orientation {

        private Vertical(int degrees) {
            super(degrees);
        }

        public static final class Portrait extends Vertical {
            public static final Portrait INSTANCE = new Portrait();

            private Portrait() {
                super(0);
            }
        }

        public static final class ReversePortrait extends Vertical {
            public static final ReversePortrait INSTANCE = new ReversePortrait();

            private ReversePortrait() {
                super(180);
            }
        }
    }
}
