/*
 * Mirrors the engine's callbacks one for one, with each warning reduced to a message, a code and
 * an extra value. Every method except isPreviewEnabled must be implemented, and isPreviewEnabled
 * is false unless overridden.
 */
package unnamed;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.models.UserInfo;

/**
 * The app's side of the engine's events. AgoraManager.addEventHandler registers a listener with the
 * shared EventHandlerHolder, which passes every engine's events on to each listener.
 */
public interface EngineEventListener {
    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onRejoinChannelSuccess(String channel, int uid, int elapsed);

    /**
     * Carries the statistics of the session that ended.
     */
    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    /** A remote broadcaster joined, or an audience member became one. */
    void onUserJoined(int uid, int elapsed);

    /** A remote broadcaster left (reason 0), dropped (1) or became audience (2). */
    void onUserOffline(int uid, int reason);

    /** The engine learned the user account behind a uid. */
    void onUserInfoUpdated(int uid, UserInfo userInfo);

    void onConnectionLost();

    void onConnectionStateChanged(int state, int reason);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);

    void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume);

    void onVideoSizeChanged(int uid, int width, int height, int rotation);

    /**
     * EventHandlerHolder builds the message as "warning " followed by the code and passes 0 as
     * extra.
     */
    void onWarning(String message, int code, int extra);

    default boolean isPreviewEnabled() {
        return false;
    }
}
