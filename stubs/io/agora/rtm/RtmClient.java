// Stand-in for io.agora.rtm.RtmClient of the Agora RTM SDK (not served by any registry; the real one
// needs Agora's cloud). All clients live in one in-process hub per application (under Robolectric
// each test has its own): clients of one app id that log in with a user id reach each other. A peer message goes to the client logged in with the peer id
// (failure 3, peer unreachable, when none is); a channel message goes to every other member of the
// channel. Logging in with a user id that another client holds aborts that one (state 5, reason 7),
// as a remote login does. Callbacks and listener calls are posted to the main looper (the real SDK
// uses its own thread), so Robolectric tests drive them with ShadowLooper.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class RtmClient {
    static final Object LOCK = new Object();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /** The hub of the clients made with one application (one per process; one per test under Robolectric). */
    private static final Map<Object, Hub> HUBS = new WeakHashMap<>();

    private static final int LOGIN_ERR_INVALID_ARGUMENT = 3;
    private static final int LOGIN_ERR_ALREADY_LOGIN = 8;
    private static final int LOGOUT_ERR_USER_NOT_LOGGED_IN = 102;
    private static final int PEER_MESSAGE_ERR_PEER_UNREACHABLE = 3;
    private static final int PEER_MESSAGE_ERR_INVALID_USERID = 6;
    private static final int PEER_MESSAGE_ERR_INVALID_MESSAGE = 7;
    private static final int PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN = 102;
    static final int MAX_MESSAGE_LENGTH = 32 * 1024;

    final Hub hub;
    final String appId;
    private final RtmClientListener listener;
    String userId;
    /** Channels created by this client and not yet released, by channel id. */
    final Map<String, RtmChannel> channels = new HashMap<>();

    private RtmClient(Hub hub, String appId, RtmClientListener listener) {
        this.hub = hub;
        this.appId = appId;
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || appId == null || appId.trim().isEmpty()) {
            throw new Exception("Failed to create the RTM client: invalid context or app id");
        }
        synchronized (LOCK) {
            Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Hub hub = HUBS.get(application);
            if (hub == null) {
                hub = new Hub();
                HUBS.put(application, hub);
            }
            return new RtmClient(hub, appId, listener);
        }
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    /**
     * The token is never read here, so any value, null included, logs in; the real client checks
     * the token when the project uses token authentication.
     */
    public void login(String token, final String userId, final ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (userId == null || userId.isEmpty() || userId.length() > 64 || userId.startsWith(" ")) {
                fail(callback, LOGIN_ERR_INVALID_ARGUMENT, "invalid user id");
                return;
            }
            if (this.userId != null) {
                fail(callback, LOGIN_ERR_ALREADY_LOGIN, "already logged in");
                return;
            }
            notifyState(2, 1);
            RtmClient previous = hub.online.get(key(appId, userId));
            if (previous != null) {
                previous.goOffline();
                previous.notifyState(5, 7);
            }
            this.userId = userId;
            hub.online.put(key(appId, userId), this);
            succeed(callback);
            notifyState(3, 2);
        }
    }

    public void logout(final ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (userId == null) {
                fail(callback, LOGOUT_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            goOffline();
            succeed(callback);
            notifyState(1, 8);
        }
    }

    /**
     * options is never read here, so a peer that is not logged in always gives failure 3; in the
     * real SDK, SendMessageOptions.enableOfflineMessaging can keep the message for a peer that
     * logs in later.
     */
    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        synchronized (LOCK) {
            if (userId == null) {
                fail(callback, PEER_MESSAGE_ERR_USER_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (peerId == null || peerId.isEmpty()) {
                fail(callback, PEER_MESSAGE_ERR_INVALID_USERID, "invalid peer id");
                return;
            }
            if (!isValid(message)) {
                fail(callback, PEER_MESSAGE_ERR_INVALID_MESSAGE, "invalid message");
                return;
            }
            final RtmClient peer = hub.online.get(key(appId, peerId));
            if (peer == null) {
                fail(callback, PEER_MESSAGE_ERR_PEER_UNREACHABLE, "peer unreachable");
                return;
            }
            final RtmMessage copy = message.copy();
            final String from = userId;
            post(() -> {
                if (peer.listener != null) {
                    peer.listener.onMessageReceived(copy, from);
                }
            });
            succeed(callback);
        }
    }

    /** Null when the channel id is invalid or this client already has a channel of that id that is not released. */
    public RtmChannel createChannel(String channelId, RtmChannelListener listener) {
        synchronized (LOCK) {
            if (channelId == null || channelId.isEmpty() || channelId.length() > 64 || channels.containsKey(channelId)) {
                return null;
            }
            RtmChannel channel = new RtmChannel(this, channelId, listener);
            channels.put(channelId, channel);
            return channel;
        }
    }

    /** Leaves every joined channel (the other members see it go) and goes offline. */
    private void goOffline() {
        for (RtmChannel channel : new ArrayList<>(channels.values())) {
            channel.leaveQuietly();
        }
        hub.online.remove(key(appId, userId));
        userId = null;
    }

    private void notifyState(final int state, final int reason) {
        post(() -> {
            if (listener != null) {
                listener.onConnectionStateChanged(state, reason);
            }
        });
    }

    static final class Hub {
        /** Logged-in clients by app id and user id. */
        final Map<String, RtmClient> online = new HashMap<>();
        /** Joined channels by app id and channel id. */
        final Map<String, List<RtmChannel>> joined = new HashMap<>();
    }

    static boolean isValid(RtmMessage message) {
        return message != null && message.getText() != null && message.getText().length() <= MAX_MESSAGE_LENGTH;
    }

    static String key(String appId, String id) {
        return appId + "\n" + id;
    }

    static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static <T> void succeed(final ResultCallback<T> callback) {
        if (callback != null) {
            post(() -> callback.onSuccess(null));
        }
    }

    static <T> void fail(final ResultCallback<T> callback, int code, String description) {
        if (callback != null) {
            final ErrorInfo error = new ErrorInfo(code, description);
            post(() -> callback.onFailure(error));
        }
    }
}
