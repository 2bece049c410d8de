/*
 * An emoji message from a sender; it always starts out not deleted, and BaseMessage keeps its RTM
 * message.
 */
package unnamed;

import io.agora.rtm.RtmMessage;

/**
 * A new-style emoji message.
 */
public final class ChatMessage extends BaseMessage {
    public final EmojiItem emoji;
    public final SenderInfo sender;

    public ChatMessage(EmojiItem emoji, SenderInfo sender, RtmMessage rtmMessage) {
        super(rtmMessage, false);
        this.emoji = emoji;
        this.sender = sender;
    }

    public final EmojiItem getEmoji() {
        return this.emoji;
    }

    public final SenderInfo getSender() {
        return this.sender;
    }
}
