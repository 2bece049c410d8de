/*
 * Holds process-wide Agora RTM state: one client per app id in clientCache, the selected client, a
 * lazily built default client, and a listener list. Every client shares rtmListener. It forwards
 * callbacks to the registered listeners and queues peer messages in pendingQueue when none are
 * registered. init must run first, because client creation reads the stored context and throws
 * while it is unset.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("StaticFieldLeak")
public final class RtmClientManager {
	public final static RtmClientManager INSTANCE;
	public static RtmClient client;
	public static final HashMap<String, RtmClient> clientCache;
	public static Context appContext;
	public final static Lazy defaultClient;
	public final static List<RtmClientListener> listeners;
	public static final PendingMessageQueue pendingQueue;
	public final static RtmClientListener rtmListener;

	/**
	 * Throws UninitializedPropertyAccessException for the context until init has run.
	 */
	public static final Context getAppContext(RtmClientManager manager) {
		Context context = appContext;
		if(context == null) {
			Intrinsics.throwUninitializedPropertyAccessException("context");
			throw null;
		}
		return context;
	}

	/**
	 * An empty id leaves the selection unchanged. Otherwise the cached client is reused, or a new
	 * one is created and cached. Selecting "a", then "b", then "a" creates two clients.
	 */
	public final void selectClient(String appId) {
		if(appId.length() > 0) {
			RtmClient client = clientCache.get(appId);
			
			if(client == null) {
				client = RtmClientManager.INSTANCE.createClientInstance(appId);
				
				RtmClientManager.clientCache.put(appId, client);
			}
			
			RtmClientManager.client = client;
		}
	}

	public final RtmClient getDefaultClient() {
		Lazy lazy = defaultClient;
		return (RtmClient) lazy.getValue();
	}

	/**
	 * With nothing selected, this falls back to the default client, which is built on the first
	 * call and reused after that.
	 */
	public final RtmClient getActiveClient() {
		RtmClient rtmClient = client;
		return rtmClient != null ? rtmClient : this.getDefaultClient();
	}

	public final void init(Context context) {
		appContext = context;
	}

	public final RtmClient createClientInstance(String appId) {
		try {
			Context context = appContext;
			if(context == null) {
				Intrinsics.throwUninitializedPropertyAccessException("context");
				throw null;
			}
			
			// Because every client gets the shared rtmListener, callbacks from any client reach
			// the same listener list.
			RtmClient rtmClient = RtmClient.createInstance(context, appId, rtmListener);
			Intrinsics.checkNotNullExpressionValue(rtmClient, "RtmClient.createInstance…\": 65535}\")\n      }\n    }");
			return rtmClient;
		} catch (Throwable throwable) {
			// sneakyThrow rethrows the original throwable and never returns; the throw keyword
			// only gives this catch its required exit.
			throw sneakyThrow(throwable);
		}
	}

	/**
	 * The list is an ArrayList, so a listener added twice gets each callback twice, and
	 * removeListener drops only one copy.
	 */
	public final void addListener(RtmClientListener listener) {
		listeners.add(listener);
	}

	public final void removeListener(RtmClientListener listener) {
		listeners.remove(listener);
	}

	// Rethrows any throwable, checked ones included, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		RtmClientManager instance = new RtmClientManager();
		INSTANCE = instance;
		clientCache = new HashMap<>();
		// No client is built at class load. DefaultClientInitializer first runs on the first
		// getDefaultClient call.
		defaultClient = LazyKt.lazy(DefaultClientInitializer.INSTANCE);
		// The lazy send options are created but not kept
		LazyKt.lazy(SendOptionsFactory.INSTANCE);
		listeners = new ArrayList<>();
		pendingQueue = new PendingMessageQueue();
		rtmListener = (RtmClientListener) (new RtmClientListener() {
			// Connection changes reach only the listeners registered now and are never queued.
			public void onConnectionStateChanged(int state, int reason) {
				for (RtmClientListener listener : listeners) {
					listener.onConnectionStateChanged(state, reason);
				}
				
			}
			
			public void onMessageReceived(RtmMessage rtmMessage, String peerId) {
				Intrinsics.checkNotNullParameter(rtmMessage, "rtmMessage");
				Intrinsics.checkNotNullParameter(peerId, "peerId");
				// Messages that arrive with no listener wait in pendingQueue. Once any listener is
				// registered, new messages go straight to each listener, and this code does not
				// drain the queue.
				if(listeners.isEmpty()) {
					pendingQueue.enqueue(rtmMessage, peerId);
				} else {
					for (RtmClientListener listener : listeners) {
						listener.onMessageReceived(rtmMessage, peerId);
					}
				}
				
			}
			
			public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {
				Intrinsics.checkNotNullParameter(rtmImageMessage, "rtmImageMessage");
				Intrinsics.checkNotNullParameter(peerId, "peerId");
				if(listeners.isEmpty()) {
					pendingQueue.enqueue(rtmImageMessage, peerId);
				} else {
					for (RtmClientListener listener : listeners) {
						listener.onImageMessageReceivedFromPeer(rtmImageMessage, peerId);
					}
				}
				
			}
			
			// The remaining callbacks do nothing, so file messages are neither forwarded nor
			// queued.
			public void onTokenExpired() {}
			
			public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {}
			
			public void onFileMessageReceivedFromPeer(RtmFileMessage fileMessage, String peerId) {}
			
			public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {}
			
			public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {}
		});
	}
}
