// Stand-in for io.agora.rtm.RtmImageMessage of the Agora RTM SDK (not served by any registry): only
// the type, which RtmClientListener names; no one in this process sends image messages.
package io.agora.rtm;

public class RtmImageMessage extends RtmMessage {

    RtmImageMessage() {
    }
}
