package unnamed;

/**
 * When run, passes the request's a field to client.e.
 */
public final class NotifyRunnable implements Runnable {
	public final me1 client;
	public final pe1 request;

	public NotifyRunnable(me1 client, pe1 request) {
		this.client = client;
		this.request = request;
	}

	@Override
	public final void run() {
		client.e(request.a);
	}
}
