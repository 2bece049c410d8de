/*
 * Wraps a raw RTM message that has no typed form, with no fields of its own.
 */
package unnamed;

import io.agora.rtm.RtmMessage;

/**
 * A message whose text no parser accepted.
 */
public final class UnknownMessage extends BaseMessage {
    public UnknownMessage(RtmMessage rtmMessage) {
        super(rtmMessage, false);
    }
}
