// Stand-in for io.flutter.embedding.engine.FlutterEngine of the Flutter embedding (not served by any
// registry). Holds the DartExecutor (whose messenger carries the channels to the Dart side, see
// DartExecutor), the renderer that is the engine's TextureRegistry, the platform views controller,
// and the plug-ins with their activity control surface (see FlutterEngineConnectionRegistry).
// destroy() detaches the plug-ins, stops all traffic and releases textures and platform views.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.plugin.platform.PlatformViewsController;

public class FlutterEngine {
    private final DartExecutor dartExecutor;
    private final FlutterRenderer renderer = new FlutterRenderer();
    private final PlatformViewsController platformViewsController = new PlatformViewsController();
    private final FlutterEngineConnectionRegistry pluginRegistry;

    /**
     * Unlike the real constructor, this one loads no native library and never registers the
     * generated plug-ins on its own, so plug-ins arrive only through getPlugins().add.
     */
    public FlutterEngine(Context context) {
        dartExecutor = new DartExecutor(context.getApplicationContext());
        pluginRegistry = new FlutterEngineConnectionRegistry(new FlutterPlugin.FlutterPluginBinding(
                context.getApplicationContext(), dartExecutor, renderer, platformViewsController.getRegistry()));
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

    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return pluginRegistry;
    }

    public void destroy() {
        pluginRegistry.destroy();
        platformViewsController.detach();
        renderer.releaseAll();
        dartExecutor.onDetachedFromJNI();
    }
}
