/*
 * Pairs a sender's profile with the raw RTM message and exposes the profile through getSender.
 */
package unnamed;

import io.agora.rtm.RtmMessage;

/**
 * The message of a user's profile (avatar and nickname) as the room's join notice carries it.
 */
public final class UserInfoUpdateMessage extends BaseMessage {
    public final SenderInfo sender;

    public UserInfoUpdateMessage(SenderInfo sender, RtmMessage rtmMessage) {
        super(rtmMessage, false);
        this.sender = sender;
    }

    public final SenderInfo getSender() {
        return this.sender;
    }
}
