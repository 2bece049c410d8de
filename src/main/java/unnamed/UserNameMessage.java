/*
 * Holds a user id and a display name next to the raw RTM message. Both are read-only after
 * construction, and no value is checked, so either may be null.
 */
package unnamed;

import io.agora.rtm.RtmMessage;

/**
 * Tells that a user's messages are withdrawn; a non-empty name is shown as a notice.
 */
public final class UserNameMessage extends BaseMessage {
    public final String userId;
    public final String name;

    public UserNameMessage(String userId, String name, RtmMessage rtmMessage) {
        super(rtmMessage, false);
        this.userId = userId;
        this.name = name;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getName() {
        return this.name;
    }
}
