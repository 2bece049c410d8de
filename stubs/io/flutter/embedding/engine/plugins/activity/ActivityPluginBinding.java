// Stand-in for io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding of the Flutter
// embedding (not served by any registry): the activity an ActivityAware plug-in is attached to, and
// the activity results it listens to.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

import io.flutter.plugin.common.PluginRegistry;

/**
 * Lacks the real getLifecycle and permission-result listener methods.
 */
public interface ActivityPluginBinding {

    Activity getActivity();

    void addActivityResultListener(PluginRegistry.ActivityResultListener listener);

    void removeActivityResultListener(PluginRegistry.ActivityResultListener listener);
}
