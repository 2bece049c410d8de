/*
 * Implements every RtmClientListener callback as an empty method, so a subclass overrides only the
 * events it handles and all others are dropped without effect. Nothing here keeps state or
 * forwards events, which means that an unhandled message, a connection change or token expiry goes
 * unnoticed.
 */
package unnamed;

import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.Map;

/**
 * An RTM client listener that ignores every event; subclasses take the ones they need.
 */
public class PeerMessageListener implements RtmClientListener {
    @Override
    public void onConnectionStateChanged(int state, int reason) {
    }

    /**
     * Incoming peer messages are discarded unless a subclass overrides this.
     */
    @Override
    public void onMessageReceived(RtmMessage message, String peerId) {
    }

    @Override
    public void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId) {
    }

    @Override
    public void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId) {
    }

    @Override
    public void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId) {
    }

    @Override
    public void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId) {
    }

    /**
     * Nothing renews the token here; a subclass has to react to expiry itself.
     */
    @Override
    public void onTokenExpired() {
    }

    @Override
    public void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus) {
    }
}
