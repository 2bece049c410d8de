/*
 * Holds two shared executors: MAIN_THREAD posts each command to the main Looper's queue, and
 * BACKGROUND hands commands to BackgroundExecutor.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Executors.
 */
public final class TaskExecutors {

  /**
   * Posts through the main Looper, so commands always run asynchronously, never inline on the
   * caller's thread.
   */
  public static final Executor MAIN_THREAD = new MainThreadExecutor();
  /**
   * Created when the class loads, together with MAIN_THREAD.
   */
  public static final Executor BACKGROUND = new BackgroundExecutor();

  /**
   * Executor on the main thread.
   */
  public static final class MainThreadExecutor implements Executor {

    /**
     * Bound to the main Looper, so the executor can be created on any thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void execute(Runnable command) {
      // Always queues, even when already on the main thread.
      handler.post(command);
    }
  }
}
