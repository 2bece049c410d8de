/*
 * Keeps two parallel lists in which the same index holds a message and its sender's peer id. Both
 * enqueue overloads add to both lists under the instance lock, so the indexes stay paired.
 */
package unnamed;

import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the peer messages that arrived while no RTM listener was registered, with their senders.
 */
public final class PendingMessageQueue {
    public final List<RtmMessage> messages = new ArrayList<>();
    public final List<String> peerIds = new ArrayList<>();

    public synchronized void enqueue(RtmMessage message, String peerId) {
        messages.add(message);
        peerIds.add(peerId);
    }

    /**
     * Image messages go into the same list as plain messages, keeping arrival order across both
     * kinds.
     */
    public synchronized void enqueue(RtmImageMessage message, String peerId) {
        messages.add(message);
        peerIds.add(peerId);
    }
}
