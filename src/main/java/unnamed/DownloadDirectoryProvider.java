/*
 * Picks the folder that holds the player cache: app-specific external storage if it is available,
 * otherwise internal app storage.
 */
package unnamed;

import android.app.Application;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.lorbelix.GApplication;

public final class DownloadDirectoryProvider extends Lambda<File> implements Function0<File> {
    public static final DownloadDirectoryProvider INSTANCE = new DownloadDirectoryProvider();

    public DownloadDirectoryProvider() {
        super(0);
    }

    @Override
    public final File invoke() {
        File dir = GApplication.getInstance().getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is not available, which is why
        // there is a fallback.
        if (dir == null) {
            Application app = GApplication.getInstance();
            Intrinsics.checkNotNullExpressionValue(app, "GApplication.getInstance()");
            dir = app.getFilesDir();
        }
        // Throws if both are null, so callers never receive null.
        Intrinsics.checkNotNull(dir);
        return dir;
    }
}
