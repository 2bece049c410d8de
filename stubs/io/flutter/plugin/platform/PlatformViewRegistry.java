// Stand-in for io.flutter.plugin.platform.PlatformViewRegistry of the Flutter embedding (not served by
// any registry): where factories are registered under their view type.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {

    /** Returns false (and keeps the first) when the view type is already registered. */
    boolean registerViewFactory(String viewTypeId, PlatformViewFactory factory);
}
