// Stand-in for io.agora.rtm.RtmClientListener of the Agora RTM SDK (not served by any registry): the
// client's connection changes and the peer messages it receives, delivered on the main looper.
package io.agora.rtm;

import java.util.Map;

public interface RtmClientListener {

    void onConnectionStateChanged(int state, int reason);

    void onMessageReceived(RtmMessage message, String peerId);

    void onImageMessageReceivedFromPeer(RtmImageMessage message, String peerId);

    void onFileMessageReceivedFromPeer(RtmFileMessage message, String peerId);

    void onMediaUploadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onMediaDownloadingProgress(RtmMediaOperationProgress progress, long requestId);

    void onTokenExpired();

    void onPeersOnlineStatusChanged(Map<String, Integer> peersStatus);
}
