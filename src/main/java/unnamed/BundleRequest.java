/*
 * Carries one request's id, message code and data, and completes its task exactly once: finish
 * with a result or fail with a code and message. Subclasses decide how a reply bundle becomes a
 * result and whether a reply is awaited at all.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stands in for Play services cloud messaging's package-private request (cloudmessaging.zzp) that
 * BundleResultRequest, MessengerQueueRunner and NotifyRunnable use: id, message code, data, and the
 * task its answer or failure completes.
 */
public abstract class BundleRequest<T> {
	public final int id;
	public final int what;
	public final Bundle data;
	public final TaskCompletionSource<T> completionSource = new TaskCompletionSource<>();

	public BundleRequest(int id, int what, Bundle data) {
		this.id = id;
		this.what = what;
		this.data = data;
	}

	public abstract void handleResponse(Bundle bundle);

	public abstract boolean isOneWay();

	/**
	 * A second finish or fail throws, because a TaskCompletionSource accepts only one outcome.
	 */
	public final void finish(T result) {
		completionSource.setResult(result);
	}

	/**
	 * Example: code 2 with message "x" fails the task with "Error 2: x".
	 */
	public final void fail(int code, String message) {
		completionSource.setException(new Exception("Error " + code + ": " + message));
	}

	@Override
	public String toString() {
		return "Request { what=" + what + " id=" + id + " oneWay=" + isOneWay() + "}";
	}
}
