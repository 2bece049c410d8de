/*
 * Keeps a context and a scheduled executor together and hands them out through static getters that
 * take the holder.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Stands in for the package-private parts of Play services cloud messaging's MessengerIpcClient
 * (cloudmessaging.zzs) that MessengerQueueRunner reaches: its context and its scheduled executor.
 */
public final class ExecutorHolder {
	public final Context context;
	public final ScheduledExecutorService executor;

	public ExecutorHolder(Context context, ScheduledExecutorService executor) {
		// Stores the application context, so holding this object does not keep an activity alive.
		this.context = context.getApplicationContext();
		this.executor = executor;
	}

	public static ScheduledExecutorService getExecutor(ExecutorHolder holder) {
		return holder.executor;
	}

	public static Context getContext(ExecutorHolder holder) {
		return holder.context;
	}
}
