/*
 * Fans each engine callback out to every EngineEventListener, so several parts of the app can
 * follow one engine without replacing its handler. addListener and removeListener change the list.
 * Each callback walks a snapshot, so a listener added or removed during delivery takes effect from
 * the next event. onWarning is the only callback that changes shape, turning the engine's int code
 * into the listener's message, code and extra.
 */
package unnamed;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.models.UserInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one event handler every engine is created with. It passes each callback on to the
 * registered listeners, in the order they were added. Engines call it from their own threads
 * while listeners come and go on the main thread, so the list is copied on write.
 */
public final class EventHandlerHolder extends IRtcEngineEventHandler {
    /**
     * Iterating this list never throws ConcurrentModificationException, even when a listener
     * removes itself inside a callback.
     */
    private final CopyOnWriteArrayList<EngineEventListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * addIfAbsent compares with equals, so a listener equal to one already held is not added.
     */
    public final void addListener(EngineEventListener listener) {
        // A listener added twice still gets each event once.
        this.listeners.addIfAbsent(listener);
    }

    public final void removeListener(EngineEventListener listener) {
        // Removes by equals; removing a listener that is not held does nothing.
        this.listeners.remove(listener);
    }

    @Override
    public void onWarning(int warn) {
        // Example: code 17 reaches each listener as "warning 17", 17 and 0.
        for (EngineEventListener listener : this.listeners) {
            listener.onWarning("warning " + warn, warn, 0);
        }
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        // Listeners run in turn on the thread that made the callback, so an exception from one
        // stops delivery to the listeners after it.
        for (EngineEventListener listener : this.listeners) {
            listener.onJoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        for (EngineEventListener listener : this.listeners) {
            listener.onRejoinChannelSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        for (EngineEventListener listener : this.listeners) {
            listener.onLeaveChannel(stats);
        }
    }

    @Override
    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
        // Every listener is called; none can stop the event from reaching the rest.
        for (EngineEventListener listener : this.listeners) {
            listener.onUserInfoUpdated(uid, userInfo);
        }
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (EngineEventListener listener : this.listeners) {
            listener.onUserJoined(uid, elapsed);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (EngineEventListener listener : this.listeners) {
            listener.onUserOffline(uid, reason);
        }
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
        for (EngineEventListener listener : this.listeners) {
            listener.onConnectionStateChanged(state, reason);
        }
    }

    @Override
    public void onConnectionLost() {
        for (EngineEventListener listener : this.listeners) {
            listener.onConnectionLost();
        }
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (EngineEventListener listener : this.listeners) {
            listener.onNetworkQuality(uid, txQuality, rxQuality);
        }
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        for (EngineEventListener listener : this.listeners) {
            listener.onLastmileProbeResult(result);
        }
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        for (EngineEventListener listener : this.listeners) {
            // The same stats object reaches every listener.
            listener.onRtcStats(stats);
        }
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        for (EngineEventListener listener : this.listeners) {
            listener.onLocalVideoStats(stats);
        }
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        for (EngineEventListener listener : this.listeners) {
            listener.onRemoteVideoStats(stats);
        }
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        for (EngineEventListener listener : this.listeners) {
            listener.onRemoteAudioStats(stats);
        }
    }

    @Override
    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
        for (EngineEventListener listener : this.listeners) {
            // The same speakers array goes to every listener, so a listener that changes it
            // changes what the later listeners see.
            listener.onAudioVolumeIndication(speakers, totalVolume);
        }
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        for (EngineEventListener listener : this.listeners) {
            listener.onVideoSizeChanged(uid, width, height, rotation);
        }
    }
}
