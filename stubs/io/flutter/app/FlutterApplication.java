// Stand-in for io.flutter.app.FlutterApplication of the Flutter embedding (not served by any
// registry). The real class starts the Flutter loader in onCreate; in this process there is no
// native Flutter library to load, so it is a plain Application.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
