// Stand-in for io.flutter.embedding.engine.plugins.PluginRegistry of the Flutter embedding (not served
// by any registry): the plug-ins of one engine.
package io.flutter.embedding.engine.plugins;

/**
 * The real registry also has has, get, remove and removeAll.
 */
public interface PluginRegistry {

    /** Attaches the plug-in to the engine (and to the activity, if one is attached); a second plug-in of the same class is ignored. */
    void add(FlutterPlugin plugin);
}
