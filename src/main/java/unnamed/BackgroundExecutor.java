/*
 * Executor that runs each command at once on the calling thread. Nothing is queued, and a thrown
 * exception reaches the caller.
 */
package unnamed;

import java.util.concurrent.Executor;

/**
 * Stands in for the package-private executor of Play services' TaskExecutors (tasks.zzt), which
 * unnamed.TaskExecutors copies: it runs each command at once on the calling thread.
 */
public final class BackgroundExecutor implements Executor {
  @Override
  public final void execute(Runnable command) {
    command.run();
  }
}
