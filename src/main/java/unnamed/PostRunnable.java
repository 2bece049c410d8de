package unnamed;

/**
 * Posts a yd2 that wraps this runnable, so owner, startTime and endTime travel with it.
 */
public final class PostRunnable implements Runnable {
	public final ae2 owner;
	public final long startTime;
	public final long endTime;

	@Override
	public final void run() {
		this.owner.b.a.a().z((Runnable) (new yd2(this)));
	}

	public PostRunnable(ae2 owner, long startTime, long endTime) {
		this.owner = owner;
		this.startTime = startTime;
		this.endTime = endTime;
	}
}
