/*
 * Builds the log path on each call: the app's external files directory when getExternalFilesDir
 * returns one, otherwise the internal files directory, then a logs folder created there when
 * missing. It returns an absolute path and does not create the log file itself.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the engine writes its log: agora-rtc.log in the logs folder of the app's external files
 * directory, or of its internal one when shared storage is unavailable.
 */
public final class LogFileLocator {
    public static final LogFileLocator INSTANCE = new LogFileLocator();

    public final String getLogFilePath(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File folder = new File(base, "logs");
        folder.mkdirs();
        return new File(folder, "agora-rtc.log").getAbsolutePath();
    }
}
