/*
 * A shared no-argument function that builds a Cronet-backed data source factory from the
 * application context on each call.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.google.android.exoplayer2.ext.cronet.CronetDataSource;
import com.google.android.exoplayer2.ext.cronet.CronetEngineWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.lorbelix.GApplication;

public final class CronetFactoryProvider extends Lambda<CronetDataSource.Factory> implements Function0<CronetDataSource.Factory> {
    public static final CronetFactoryProvider INSTANCE = new CronetFactoryProvider();

    public CronetFactoryProvider() {
        super(0);
    }

    @Override
    public final CronetDataSource.Factory invoke() {
        Application app = GApplication.getInstance();
        // Throws a NullPointerException naming the expression if the application instance is not
        // set yet.
        Intrinsics.checkNotNullExpressionValue(app, "GApplication.getInstance()");
        Context context = app.getApplicationContext();
        // Each call creates a new engine wrapper and its own single-thread executor, so factories
        // from separate calls share neither one.
        CronetEngineWrapper engineWrapper = new CronetEngineWrapper(context);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        return new CronetDataSource.Factory(engineWrapper, executor);
    }
}
