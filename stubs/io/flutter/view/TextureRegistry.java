// Stand-in for io.flutter.view.TextureRegistry of the Flutter embedding (not served by any
// registry): hands out SurfaceTextures that the Dart side shows by id.
package io.flutter.view;

import android.graphics.SurfaceTexture;

public interface TextureRegistry {

    SurfaceTextureEntry createSurfaceTexture();

    interface SurfaceTextureEntry {
        SurfaceTexture surfaceTexture();

        long id();

        void release();
    }
}
