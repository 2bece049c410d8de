/*
 * Gives every RtmChannelListener callback an empty body, so a subclass overrides only the events
 * it needs and every other event is dropped.
 */
package unnamed;

import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmMessage;

/**
 * An RTM channel listener that ignores every event; subclasses take the ones they need.
 */
public class ChannelEventListener implements RtmChannelListener {
    @Override
    public void onMemberCountUpdated(int memberCount) {
    }

    @Override
    public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
    }

    @Override
    public void onMemberJoined(RtmChannelMember member) {
    }

    @Override
    public void onMemberLeft(RtmChannelMember member) {
    }
}
