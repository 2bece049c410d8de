// Part of the Flutter embedding stand-in (see FlutterEngine): the engine's plug-ins and its activity
// control surface. A plug-in added is attached to the engine at once, and, when it is ActivityAware,
// to the activity attached then or later; activity results go to every listener the plug-ins added.
// destroy() detaches them all.
package io.flutter.embedding.engine;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

class FlutterEngineConnectionRegistry implements PluginRegistry, ActivityControlSurface {
    private static final String TAG = "FlutterEngineCxnRegstry";

    private final FlutterPlugin.FlutterPluginBinding pluginBinding;
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private ActivityBinding activityBinding;

    FlutterEngineConnectionRegistry(FlutterPlugin.FlutterPluginBinding pluginBinding) {
        this.pluginBinding = pluginBinding;
    }

    @Override
    public void add(FlutterPlugin plugin) {
        if (plugins.containsKey(plugin.getClass())) {
            Log.w(TAG, "Attempted to register plugin (" + plugin + ") but it was already registered with this FlutterEngine.");
            return;
        }
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(pluginBinding);
        if (plugin instanceof ActivityAware && activityBinding != null) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    @Override
    public void attachToActivity(Activity activity) {
        detachFromActivity();
        activityBinding = new ActivityBinding(activity);
        for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    /**
     * With no activity attached this returns silently, where the real surface logs an error.
     */
    @Override
    public void detachFromActivity() {
        if (activityBinding == null) {
            return;
        }
        for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activityBinding = null;
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityBinding == null) {
            Log.e(TAG, "Attempted to notify ActivityAware plugins of onActivityResult, but no Activity was attached.");
            return false;
        }
        boolean handled = false;
        for (io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener : new ArrayList<>(activityBinding.listeners)) {
            handled = listener.onActivityResult(requestCode, resultCode, data) || handled;
        }
        return handled;
    }

    void destroy() {
        detachFromActivity();
        for (FlutterPlugin plugin : new ArrayList<>(plugins.values())) {
            plugin.onDetachedFromEngine(pluginBinding);
        }
        plugins.clear();
    }

    /**
     * Unlike the real binding, this one holds only activity-result listeners, so no permission
     * results, new intents or other activity callbacks are passed on.
     */
    private static final class ActivityBinding implements ActivityPluginBinding {
        private final Activity activity;
        private final Set<io.flutter.plugin.common.PluginRegistry.ActivityResultListener> listeners = new LinkedHashSet<>();

        ActivityBinding(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public void addActivityResultListener(io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener) {
            listeners.add(listener);
        }

        @Override
        public void removeActivityResultListener(io.flutter.plugin.common.PluginRegistry.ActivityResultListener listener) {
            listeners.remove(listener);
        }
    }
}
