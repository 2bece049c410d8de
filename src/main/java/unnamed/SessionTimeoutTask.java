/*
 * A Runnable that, when run, reads the start and end times from the PostRunnable it wraps and
 * passes them to onBackground of that task's owner.
 */
package unnamed;

/**
 * Stands in for Play services measurement's worker task (measurement.internal.zzkj) that
 * PostRunnable posts: on the worker, it hands the background times to the session tracker.
 */
public final class SessionTimeoutTask implements Runnable {
	public final PostRunnable task;

	public SessionTimeoutTask(PostRunnable task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// The times are read when the task runs, not when it is built.
		task.owner.onBackground(task.startTime, task.endTime);
	}
}
