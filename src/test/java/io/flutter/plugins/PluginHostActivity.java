/*
 * Hosts a Flutter engine for the Robolectric tests. The override keeps the superclass setup and
 * then registers every plug-in, and engine() lets a DartSide reach the engine.
 */
package io.flutter.plugins;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

/** The test's Flutter host: registers the plug-ins in configureFlutterEngine, as MainActivity does. */
public class PluginHostActivity extends FlutterFragmentActivity {

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        GeneratedPluginRegistrant.registerWith(flutterEngine);
    }

    FlutterEngine engine() {
        return getFlutterEngine();
    }
}
