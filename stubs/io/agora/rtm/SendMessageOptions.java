// Stand-in for io.agora.rtm.SendMessageOptions of the Agora RTM SDK (not served by any registry): the
// options of a peer message; the app sends with the defaults (online delivery only).
package io.agora.rtm;

public class SendMessageOptions {

    public SendMessageOptions() {
    }
}
