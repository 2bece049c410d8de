// Stand-in for io.flutter.embedding.android.FlutterFragmentActivity of the Flutter embedding (not
// served by any registry). A FragmentActivity that creates its FlutterEngine in onCreate, shows a
// plain FrameLayout where the Flutter UI would be (platform views appear in it), attaches the engine's
// plug-ins to itself and hands the engine to configureFlutterEngine, runs the Dart program in the
// first onStart (see DartExecutor), passes activity results to the plug-ins, and detaches them and
// destroys the engine in onDestroy.
package io.flutter.embedding.android;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;
    private FrameLayout flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = new FrameLayout(this);
        setContentView(flutterView);
        flutterEngine = new FlutterEngine(this);
        flutterEngine.getPlatformViewsController().attach(this, flutterEngine.getRenderer(), flutterEngine.getDartExecutor());
        flutterEngine.getPlatformViewsController().attachToView(flutterView);
        flutterEngine.getActivityControlSurface().attachToActivity(this);
        configureFlutterEngine(flutterEngine);
    }

    @Override
    protected void onStart() {
        super.onStart();
        flutterEngine.getDartExecutor().runDartProgram();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        flutterEngine.getActivityControlSurface().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        flutterEngine.getActivityControlSurface().detachFromActivity();
        cleanUpFlutterEngine(flutterEngine);
        flutterEngine.getPlatformViewsController().detachFromView();
        flutterEngine.destroy();
        super.onDestroy();
    }

    /**
     * Empty here, so no plug-ins are registered unless a subclass does it; the Flutter embedding's
     * version registers the app's generated plug-ins when the engine was not injected.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public void cleanUpFlutterEngine(FlutterEngine flutterEngine) {
    }

    protected FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
