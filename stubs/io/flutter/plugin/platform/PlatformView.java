// Stand-in for io.flutter.plugin.platform.PlatformView of the Flutter embedding (not served by any
// registry): an Android view shown inside the Flutter UI.
package io.flutter.plugin.platform;

import android.view.View;

public interface PlatformView {

    View getView();

    default void onFlutterViewAttached(View flutterView) {
    }

    default void onFlutterViewDetached() {
    }

    void dispose();

    default void onInputConnectionLocked() {
    }

    default void onInputConnectionUnlocked() {
    }
}
