// Stand-in for io.agora.rtc.IRtcEngineEventHandler of the Agora RTC SDK 3.x (not served by any
// registry): the engine's callbacks, all empty here, with the stats and volume types they carry.
// The stand-in RtcEngine calls them from what the engines in this process do (see RtcEngine);
// onWarning, onRejoinChannelSuccess, onConnectionLost, onNetworkQuality and onLastmileProbeResult
// are never called, because an in-process channel has no network to warn about, drop or probe.
package io.agora.rtc;

import io.agora.rtc.models.UserInfo;

public abstract class IRtcEngineEventHandler {

    public void onWarning(int warn) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onLocalUserRegistered(int uid, String userAccount) {
    }

    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onConnectionLost() {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onLastmileProbeResult(LastmileProbeResult result) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
    }

    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
    }

    /**
     * Holds only uid, volume and vad; the real class also carries a channelId.
     */
    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
        public int vad;
    }

    /**
     * Two fields only; the real RtcStats also reports byte, packet, bitrate and CPU figures.
     */
    public static class RtcStats {
        /** Seconds since joining the channel. */
        public int totalDuration;
        /** Users in the channel, the local user included. */
        public int users;
    }

    public static class LocalVideoStats {
        public int sentFrameRate;
        public int encodedFrameWidth;
        public int encodedFrameHeight;
        public int encodedFrameCount;
    }

    public static class RemoteVideoStats {
        public int uid;
        public int width;
        public int height;
        public int decoderOutputFrameRate;
        public int rendererOutputFrameRate;
        public int rxStreamType;
    }

    public static class RemoteAudioStats {
        public int uid;
        /** Seconds the remote user has been sending audio. */
        public int totalActiveTime;
    }

    public static class LastmileProbeResult {
        public short state;
        public int rtt;
    }
}
