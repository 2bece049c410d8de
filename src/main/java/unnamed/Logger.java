/*
 * Sends every line to android.util.Log under the same tag: log at info level, debug and d at debug
 * level, error at error level.
 */
package unnamed;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public final class Logger {
    private static final String TAG = "gtv";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String format, Object... args) {
        // String.format uses the default locale and throws IllegalFormatException when the format
        // and args do not match.
        Log.d(TAG, String.format(format, args));
    }

    public static void d(Throwable error, String message) {
        Log.d(TAG, message, error);
    }

    public static void error(Throwable error, String message) {
        Log.e(TAG, message, error);
    }
}
