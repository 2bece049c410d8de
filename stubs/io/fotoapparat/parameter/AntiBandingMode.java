// Stand-in for io.fotoapparat.parameter.AntiBandingMode of Fotoapparat (not served by any registry):
// the power-line flicker modes, each a single INSTANCE.
package io.fotoapparat.parameter;

public abstract class AntiBandingMode {

    private AntiBandingMode() {
    }

    public static final class Auto extends AntiBandingMode {
        public static final Auto INSTANCE = new Auto();
    }

    public static final class HZ50 extends AntiBandingMode {
        public static final HZ50 INSTANCE = new HZ50();
    }

    public static final class HZ60 extends AntiBandingMode {
        public static final HZ60 INSTANCE = new HZ60();
    }

    public static final class None extends AntiBandingMode {
        public static final None INSTANCE = new None();
    }
}
