package unnamed;

import android.app.Application;
import android.content.Context;

import org.lorbelix.GApplication;

public final class DataStoreProvider extends Lambda<ho0> implements Function0<ho0> {
    public static final DataStoreProvider INSTANCE = new DataStoreProvider();

    public DataStoreProvider() {
        super(0);
    }

    @Override
    public final ho0 invoke() {
        Application app = GApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(app, "GApplication.getInstance()");
        Context context = app.getApplicationContext();
        return new ho0(context);
    }
}
