package unnamed;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.lorbelix.GApplication;

public final class ExecutorProvider extends Lambda<iq0.b> implements Function0<iq0.b> {
    public static final ExecutorProvider INSTANCE = new ExecutorProvider();

    public ExecutorProvider() {
        super(0);
    }

    @Override
    public final iq0.b invoke() {
        Application app = GApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(app, "GApplication.getInstance()");
        Context context = app.getApplicationContext();
        jq0 it = new jq0(context);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        return new iq0.b(it, executor);
    }
}
