/*
 * Wraps one main-looper Handler and one cached thread pool, both created when the class loads and
 * shared by every caller.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the app's work on the main thread, later on it, or in the background.
 */
public final class ThreadUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * A cached pool starts threads as needed and reuses idle ones, so the number of background
     * tasks is not capped.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }

    /** Runs at once when called on the main thread, else posts to it. */
    public static void runOnMainThread(Runnable runnable) {
        if (isMainThread()) {
            // Runs synchronously, so on the main thread the work is done before this call returns.
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
