/*
 * Starts the data transport runtime once per process, before anything sends through it.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.runtime.TransportRuntime;

/**
 * App-wide SDK set-up, run once from GApplication.onCreate: the data transport runtime that the
 * Play services and Firebase pieces send through.
 */
public final class AppInitializer {
    public static final AppInitializer instance = new AppInitializer();

    public final void init(Context context) {
        // Initialising the runtime lets later TransportRuntime users find a ready instance.
        TransportRuntime.initialize(context);
    }
}
