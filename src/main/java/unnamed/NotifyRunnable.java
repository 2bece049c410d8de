package unnamed;

/**
 * When run, passes the request's id to client.timeoutRequest.
 */
public final class NotifyRunnable implements Runnable {
	public final MessengerIpcClient client;
	public final BundleRequest request;

	public NotifyRunnable(MessengerIpcClient client, BundleRequest request) {
		this.client = client;
		this.request = request;
	}

	@Override
	public final void run() {
		client.timeoutRequest(request.id);
	}
}
