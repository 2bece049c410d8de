/*
 * Pairs an RTM message with a deleted flag; clearContent only ever sets the flag to true and no
 * method here sets it back, so readers check isDeleted to hide the content while the entry and its
 * RTM message stay.
 */
package unnamed;

import io.agora.rtm.RtmMessage;

/**
 * A chat message of a live room with the RTM message it came in or goes out as. A deleted
 * message stays in the list but shows no content.
 */
public class BaseMessage {
    public final RtmMessage rtmMessage;
    public boolean deleted;

    public BaseMessage(RtmMessage rtmMessage, boolean deleted) {
        this.rtmMessage = rtmMessage;
        this.deleted = deleted;
    }

    public final RtmMessage getRtmMessage() {
        return this.rtmMessage;
    }

    public final boolean isDeleted() {
        return this.deleted;
    }

    public final void clearContent() {
        this.deleted = true;
    }
}
