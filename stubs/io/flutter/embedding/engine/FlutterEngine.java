// Stand-in for io.flutter.embedding.engine.FlutterEngine of the Flutter embedding (not served by any
// registry). Holds the DartExecutor (whose messenger carries the channels to the Dart side, see
// DartExecutor), the renderer that is the engine's TextureRegistry, and the platform views
// controller. destroy() stops all traffic and releases textures and platform views.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final FlutterRenderer renderer = new FlutterRenderer();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();

    public FlutterEngine(Context context) {
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public FlutterRenderer getRenderer() {
        return renderer;
    }

    public PlatformViewsController getPlatformViewsController() {
        return platformViewsController;
    }

    public void destroy() {
        platformViewsController.detach();
        renderer.releaseAll();
        dartExecutor.onDetachedFromJNI();
    }
}
