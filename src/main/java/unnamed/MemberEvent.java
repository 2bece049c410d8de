/*
 * An immutable pair of places read from a chat message, each an index with its account; either
 * side may be missing, marked -1 or null. The RtmMessage it came in on goes to BaseMessage with
 * the flag false, and the getters return the values fixed at construction.
 */
package unnamed;

import io.agora.rtm.RtmMessage;

/**
 * A change of the broadcasters' places, carried by a MessageV2: an index with its account, and
 * another index with its account; -1 and null mean not given.
 */
public final class MemberEvent extends BaseMessage {
    public final int index;
    public final String uid;
    public final int otherIndex;
    public final String otherUid;

    public MemberEvent(int index, String uid, int otherIndex, String otherUid, RtmMessage rtmMessage) {
        super(rtmMessage, false);
        this.index = index;
        this.uid = uid;
        this.otherIndex = otherIndex;
        this.otherUid = otherUid;
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getUid() {
        return this.uid;
    }

    public final int getOtherIndex() {
        return this.otherIndex;
    }

    public final String getOtherUid() {
        return this.otherUid;
    }
}
