/*
 * Builds the database provider from the application context; PlayerHelper's lazy passes it to the
 * cache.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.lorbelix.GApplication;

public final class DataStoreProvider extends Lambda<ExoDatabaseProvider> implements Function0<ExoDatabaseProvider> {
    public static final DataStoreProvider INSTANCE = new DataStoreProvider();

    public DataStoreProvider() {
        super(0);
    }

    @Override
    public final ExoDatabaseProvider invoke() {
        Application app = GApplication.getInstance();
        // Throws if GApplication has no instance yet, so the lazy must not be resolved before the
        // application object exists.
        Intrinsics.checkNotNullExpressionValue(app, "GApplication.getInstance()");
        // The application context outlives any activity.
        Context context = app.getApplicationContext();
        return new ExoDatabaseProvider(context);
    }
}
