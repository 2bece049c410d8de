// Stand-in for io.flutter.embedding.engine.plugins.activity.ActivityAware of the Flutter embedding (not
// served by any registry): a FlutterPlugin that also wants the activity hosting the engine.
package io.flutter.embedding.engine.plugins.activity;

/**
 * Lacks the real configuration-change detach and reattach callbacks.
 */
public interface ActivityAware {

    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivity();
}
