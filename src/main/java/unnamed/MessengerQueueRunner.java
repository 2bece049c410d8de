/*
 * Drains a client's request queue, sending each request over a Messenger while the client's state
 * is 2. Under the client's lock it moves the next request into the pending map by id and schedules
 * a NotifyRunnable for 30 seconds later. Outside the lock it builds and sends the message. An
 * empty queue closes the client and ends the loop.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public final class MessengerQueueRunner implements Runnable {
	public final MessengerIpcClient client;

	public MessengerQueueRunner(MessengerIpcClient client) {
		this.client = client;
	}

	@Override
	public final void run() {
		for (; ; ) {
			BundleRequest request;

			MessengerIpcClient client = this.client;

			synchronized (client) {
				if (client.state != 2) {
					return;
				}
				if (client.queue.isEmpty()) {
					client.close();
					return;
				}

				request = client.queue.poll();
				client.pending.put(request.id, request);
				ExecutorHolder.getExecutor(client.context)
						.schedule(new NotifyRunnable(client,
								request), 30L, TimeUnit.SECONDS);
			}

			if (Log.isLoggable("MessengerIpcClient", Log.DEBUG)) {
				String msg = String.valueOf(request);
				Log.d("MessengerIpcClient", (new StringBuilder(msg.length() + 8)).append("Sending ")
						.append(msg).toString());
			}

			Context context = ExecutorHolder.getContext(client.context);
			Messenger messenger = client.replyMessenger;

			Message msg = Message.obtain();
			msg.what = request.what;
			msg.arg1 = request.id;
			msg.replyTo = messenger;

			Bundle bundle = new Bundle();
			bundle.putBoolean("oneWay", request.isOneWay());
			bundle.putString("pkg", context.getPackageName());
			bundle.putBundle("data", request.data);
			msg.setData(bundle);

			try {
				client.messenger.send(msg);
			} catch (RemoteException re) {
				// A failed send calls fail with code 2 and the exception message; the loop then
				// goes on, and its next pass rechecks the state first.
				client.fail(2, re.getMessage());
			}
		}
	}
}
