/*
 * Tracks one messenger connection and the requests it carries. New requests wait in queue, and
 * requests that are waiting for a reply sit in pending under their id. sendQueued hands the client
 * to a MessengerQueueRunner on the executor that ExecutorHolder supplies. fail drains both
 * collections so that each request is failed once, and timeoutRequest removes a single pending
 * request before trying close. The methods that change state, queue and pending synchronize on
 * this instance.
 */
package unnamed;

import android.os.Messenger;
import android.util.SparseArray;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stands in for Play services cloud messaging's package-private connection (cloudmessaging.zzm)
 * that BinderConnectTask, MessengerQueueRunner and NotifyRunnable drive. State: 0 new, 1 binding,
 * 2 bound, 3 unbinding, 4 failed.
 */
public final class MessengerIpcClient {
	public int state;
	public final Messenger replyMessenger;
	public BinderMessenger messenger;
	public final Queue<BundleRequest> queue = new ArrayDeque<>();
	/**
	 * Keyed by request id; timeoutRequest looks a request up here by that id.
	 */
	public final SparseArray<BundleRequest> pending = new SparseArray<>();
	public final ExecutorHolder context;

	public MessengerIpcClient(ExecutorHolder context, Messenger replyMessenger) {
		this.context = context;
		this.replyMessenger = replyMessenger;
	}

	/** Runs the queue on the executor. */
	public void sendQueued() {
		// Each call posts a new runner, so several calls can put several runners for the same
		// client on the executor.
		ExecutorHolder.getExecutor(context).execute(new MessengerQueueRunner(this));
	}

	/** Fails every queued and pending request once; a new connection cannot fail. */
	public synchronized void fail(int code, String message) {
		if (state == 0) {
			throw new IllegalStateException();
		}
		if (state == 1 || state == 2) {
			state = 4;
			// Queued requests are failed before the queue is cleared, so none is left to be sent
			// afterwards.
			for (BundleRequest request : queue) {
				request.fail(code, message);
			}
			queue.clear();
			for (int i = 0; i < pending.size(); i++) {
				pending.valueAt(i).fail(code, message);
			}
			pending.clear();
		} else if (state == 3) {
			state = 4;
		}
	}

	/** Unbinds once nothing is queued or pending. */
	public synchronized void close() {
		if (state == 2 && queue.isEmpty() && pending.size() == 0) {
			state = 3;
		}
	}

	public synchronized void timeoutRequest(int id) {
		BundleRequest request = pending.get(id);
		if (request != null) {
			pending.remove(id);
			request.fail(3, "Timed out waiting for response");
			// close runs only after the removal, so the connection can unbind when this was the
			// last outstanding request.
			close();
		}
	}
}
