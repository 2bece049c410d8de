/*
 * Polls one session's broadcast status on the main thread and passes the parsed status to the
 * callback. startMonitoring clears pending checks and posts the first check 30 seconds out. Each
 * check then fetches the status and schedules the next one 15 seconds later, until stopMonitoring
 * removes every queued message. The active flag is true while stopped and false while monitoring.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Type;

import org.lorbelix.GApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveStatusChecker {
	public final String sessionId;
	public final Function1<Integer, Unit> onLiveStatus;
	public final Handler handler;
	/**
	 * Starts true and is set true again by stopMonitoring. Fetch results are delivered only while
	 * it is false.
	 */
	public boolean active;

	@SuppressWarnings("unchecked")
	public LiveStatusChecker(String sessionId, Function1<? super Integer, Unit> onLiveStatues) {
		Intrinsics.checkNotNullParameter(sessionId, "sessionId");
		Intrinsics.checkNotNullParameter(onLiveStatues, "onLiveStatues");
		this.sessionId = sessionId;
		this.onLiveStatus = (Function1<Integer, Unit>) onLiveStatues;
		this.handler = new Handler(Looper.getMainLooper(),
		                           new Handler.Callback() {
			                           public final boolean handleMessage(Message it) {
				                           Intrinsics.checkNotNullParameter(it, "it");
				                           // Only message code 1 drives polling. Returning true
				                           // marks every message as handled.
				                           if(it.what == 1) {
					                           fetchStatus();
					                           scheduleNextCheck();
				                           }
				
				                           return true;
			                           }
		                           });
		this.active = true;
	}

	public final void fetchStatus() {
		LiveRoomApi.broadcastStatus(this.sessionId, new ApiCallback() {
			public void success(String response) {
				// Responses that land after stopMonitoring are dropped, as are responses whose
				// parsed error is set. Failed requests are ignored in error.
				if(!active) {
					Type type = (new LiveStatusTypeToken()).getType();
					Object status = GApplication.getGson().fromJson(response, type);
					Intrinsics.checkNotNullExpressionValue(status, "GApplication.getGson().f…se>() {}.type\n          )");
					LiveStatusResponse session = (LiveStatusResponse) status;
					if(session.error == null) {
						onLiveStatus.invoke(session.status);
					}
				}
				
			}
			
			public void error(String errorCode, String errorDescription, Object details) {
			}
		});
	}

	public final void scheduleNextCheck() {
		this.handler.sendMessageDelayed(this.handler.obtainMessage(1), 15000L);
	}

	/**
	 * Stopping first keeps a restart from leaving two chains queued. Started at t=0, checks run at
	 * about 30 s, 45 s, 60 s and so on.
	 */
	public final void startMonitoring() {
		this.stopMonitoring();
		this.active = false;
		this.handler.sendMessageDelayed(this.handler.obtainMessage(1), 30000L);
	}

	public final void stopMonitoring() {
		this.active = true;
		this.handler.removeCallbacksAndMessages(null);
	}
}
