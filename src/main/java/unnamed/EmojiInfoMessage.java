/*
 * Pairs a sticker's path and its sender with the RTM message it arrived in, which is handed to
 * BaseMessage.
 */
package unnamed;

import io.agora.rtm.RtmMessage;

/**
 * A sticker (old-style emoji) message; path is the sticker's path under its group.
 */
public final class EmojiInfoMessage extends BaseMessage {
    public final String path;
    public final SenderInfo sender;

    public EmojiInfoMessage(String path, SenderInfo sender, RtmMessage rtmMessage) {
        super(rtmMessage, false);
        this.path = path;
        this.sender = sender;
    }

    public final String getPath() {
        return this.path;
    }

    public final SenderInfo getSender() {
        return this.sender;
    }
}
