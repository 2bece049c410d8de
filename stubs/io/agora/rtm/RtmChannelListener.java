// Stand-in for io.agora.rtm.RtmChannelListener of the Agora RTM SDK (not served by any registry): what
// a channel's other members do, delivered on the main looper.
package io.agora.rtm;

public interface RtmChannelListener {

    void onMemberCountUpdated(int memberCount);

    void onMessageReceived(RtmMessage message, RtmChannelMember fromMember);

    void onMemberJoined(RtmChannelMember member);

    void onMemberLeft(RtmChannelMember member);
}
