/*
 * Starts the system package installer on a downloaded APK file. The file is exposed through a
 * content URI from the app's FileProvider instead of a file path.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Opens the system installer for a downloaded APK, shared through the app's file provider.
 */
public final class ApkInstaller {
    /**
     * Must equal the authority of the provider declared in the manifest, or getUriForFile fails.
     */
    public static final String AUTHORITY = "org.galrino.gtvapp.fileprovider";

    public static void install(Context context, String path) {
        // FileProvider throws IllegalArgumentException when the path lies outside the directories
        // its configuration exposes.
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI. NEW_TASK allows the start from a
        // non-activity context.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
