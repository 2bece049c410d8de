// Stand-in for io.flutter.plugin.common.PluginRegistry of the Flutter embedding (not served by any
// registry): only the listener type the app implements.
package io.flutter.plugin.common;

import android.content.Intent;

/**
 * Lacks the real permission and new-intent listeners.
 */
public interface PluginRegistry {

    /** Receives activity results; returns true when it handled the result. */
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }
}
