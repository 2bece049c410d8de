// Stand-in for io.fotoapparat.configuration.CameraConfiguration of Fotoapparat (not served by any
// registry). The placeholder camera has no flash, focus or resolution settings, so the default
// configuration (standard(), or the no-argument constructor) carries nothing.
package io.fotoapparat.configuration;

public class CameraConfiguration {
    public static final Companion Companion = new Companion();

    public CameraConfiguration() {
    }

    public static CameraConfiguration standard() {
        return new CameraConfiguration();
    }

    public static final class Companion {

        private Companion() {
        }

        public CameraConfiguration standard() {
            return new CameraConfiguration();
        }
    }
}
