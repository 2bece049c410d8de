package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadUtils {
	public static final Handler MAIN_HANDLER;

	public static final ExecutorService EXECUTOR;

	static {
		// Two of the single-thread executors created here are not kept.
		Executors.newSingleThreadExecutor();
		MAIN_HANDLER = new Handler(Looper.getMainLooper());
		Executors.newSingleThreadExecutor();
		// EXECUTOR has a single thread, so its tasks run one at a time in submission order.
		EXECUTOR = Executors.newSingleThreadExecutor();
	}

	/**
	 * Queues the function for the main looper and returns Handler.post's result, which is false if
	 * it was not queued.
	 */
	public static final boolean post(final Function0<Unit> function) {
		Intrinsics.checkParameterIsNotNull(function, "function");
		return MAIN_HANDLER.post(new Runnable() {
			public final void run() {
				function.invoke();
			}
		});
	}

	/** Always queues the runnable for the main looper, even when called on the main thread. */
	public static void postToMain(Runnable runnable) {
		MAIN_HANDLER.post(runnable);
	}

	public static final ExecutorService getExecutor() {
		return EXECUTOR;
	}
}
