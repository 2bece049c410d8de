/*
 * Pairs an RtmMessage with a SenderInfo; the base class receives the message and false, and sender
 * never changes after construction.
 */
package unnamed;

import io.agora.rtm.RtmMessage;

/**
 * The message of a like sent to the room.
 */
public final class LikeMessage extends BaseMessage {
    public final SenderInfo sender;

    public LikeMessage(SenderInfo sender, RtmMessage rtmMessage) {
        super(rtmMessage, false);
        this.sender = sender;
    }

    public final SenderInfo getSender() {
        return this.sender;
    }
}
