package unnamed;

/**
 * Posts a SessionTimeoutTask that wraps this runnable, so owner, startTime and endTime travel with it.
 */
public final class PostRunnable implements Runnable {
	public final SessionTracker owner;
	public final long startTime;
	public final long endTime;

	@Override
	public final void run() {
		this.owner.component.service.getWorker().runOnWorker((Runnable) (new SessionTimeoutTask(this)));
	}

	public PostRunnable(SessionTracker owner, long startTime, long endTime) {
		this.owner = owner;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
