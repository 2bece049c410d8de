/*
 * Carries one moderation change, the target user's id and whether that user is now muted, together
 * with the RTM message it arrived in.
 */
package unnamed;

import io.agora.rtm.RtmMessage;

/**
 * A moderator muted or unmuted a user in the room's chat.
 */
public final class MuteMessage extends BaseMessage {
    public final String userId;
    public final boolean muted;

    public MuteMessage(String userId, boolean muted, RtmMessage rtmMessage) {
        super(rtmMessage, false);
        this.userId = userId;
        this.muted = muted;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final boolean isMuted() {
        return this.muted;
    }
}
