/*
 * Wraps an RtmMessage as a BaseMessage, always passing false as the second argument.
 */
package unnamed;

import io.agora.rtm.RtmMessage;

/**
 * A message that is never shown in the chat list and needs no handling.
 */
public class HiddenMessage extends BaseMessage {
    public HiddenMessage(RtmMessage rtmMessage) {
        super(rtmMessage, false);
    }
}
