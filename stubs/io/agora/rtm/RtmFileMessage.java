// Stand-in for io.agora.rtm.RtmFileMessage of the Agora RTM SDK (not served by any registry): only
// the type, which RtmClientListener names; no one in this process sends file messages.
package io.agora.rtm;

public class RtmFileMessage extends RtmMessage {

    RtmFileMessage() {
    }
}
