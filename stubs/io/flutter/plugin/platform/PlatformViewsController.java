// Stand-in for io.flutter.plugin.platform.PlatformViewsController of the Flutter embedding (not
// served by any registry). Holds the registered factories and answers the Dart side on the channel
// "flutter/platform_views": "create" {id, viewType, params (bytes in the factory's codec, optional),
// width and height (logical pixels, optional)} builds the view with its factory and shows it in the
// Flutter view; "dispose" {id} (or the id alone) removes and disposes it.
// Stand-in only: attachToView takes the plain ViewGroup that plays the Flutter view.
package io.flutter.plugin.platform;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class PlatformViewsController {
    private final Map<String, PlatformViewFactory> factories = new HashMap<>();
    private final SparseArray<PlatformView> views = new SparseArray<>();
    private final PlatformViewRegistry registry = (viewTypeId, factory) -> {
        if (factories.containsKey(viewTypeId)) {
            return false;
        }
        factories.put(viewTypeId, factory);
        return true;
    };
    private Context context;
    private MethodChannel channel;
    private ViewGroup flutterView;

    public PlatformViewRegistry getRegistry() {
        return registry;
    }

    /**
     * The texture registry passed in is ignored here: views are added straight to the group given
     * to attachToView. The Flutter embedding keeps this registry so that it can render platform
     * views into textures.
     */
    public void attach(Context context, TextureRegistry textureRegistry, DartExecutor dartExecutor) {
        this.context = context;
        channel = new MethodChannel(dartExecutor, "flutter/platform_views");
        channel.setMethodCallHandler(this::onMethodCall);
    }

    public void detach() {
        for (int i = views.size() - 1; i >= 0; i--) {
            removeAndDispose(views.keyAt(i));
        }
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
        context = null;
    }

    /** Stand-in only: the views are shown in this group. */
    public void attachToView(ViewGroup flutterView) {
        this.flutterView = flutterView;
        for (int i = 0; i < views.size(); i++) {
            flutterView.addView(views.valueAt(i).getView());
        }
    }

    public void detachFromView() {
        if (flutterView != null) {
            for (int i = 0; i < views.size(); i++) {
                flutterView.removeView(views.valueAt(i).getView());
            }
            flutterView = null;
        }
    }

    private void onMethodCall(MethodCall call, MethodChannel.Result result) {
        switch (call.method) {
            case "create":
                create(call, result);
                break;
            case "dispose":
                Object arguments = call.arguments;
                int id = arguments instanceof Map ? (Integer) call.argument("id") : (Integer) arguments;
                removeAndDispose(id);
                result.success(null);
                break;
            default:
                result.notImplemented();
        }
    }

    private void create(MethodCall call, MethodChannel.Result result) {
        int id = call.<Integer>argument("id");
        String viewType = call.argument("viewType");
        PlatformViewFactory factory = factories.get(viewType);
        if (factory == null) {
            result.error("error", "Trying to create a platform view of unregistered type: " + viewType, null);
            return;
        }
        if (views.get(id) != null) {
            result.error("error", "Trying to create an already created platform view, view id: " + id, null);
            return;
        }
        byte[] params = call.argument("params");
        Object args = params == null ? null : factory.getCreateArgsCodec().decodeMessage(ByteBuffer.wrap(params));
        PlatformView platformView = factory.create(context, id, args);
        views.put(id, platformView);
        View view = platformView.getView();
        Double width = call.argument("width");
        Double height = call.argument("height");
        if (width != null && height != null) {
            float density = context.getResources().getDisplayMetrics().density;
            view.setLayoutParams(new FrameLayout.LayoutParams(Math.round(width.floatValue() * density),
                    Math.round(height.floatValue() * density)));
        }
        if (flutterView != null) {
            flutterView.addView(view);
        }
        result.success(null);
    }

    private void removeAndDispose(int id) {
        PlatformView platformView = views.get(id);
        if (platformView == null) {
            return;
        }
        views.remove(id);
        if (flutterView != null) {
            flutterView.removeView(platformView.getView());
        }
        platformView.dispose();
    }
}
