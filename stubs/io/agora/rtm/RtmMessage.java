// Stand-in for io.agora.rtm.RtmMessage of the Agora RTM SDK (not served by any registry): a text
// message, made by RtmClient.createMessage(). Each receiver gets its own copy.
package io.agora.rtm;

public class RtmMessage {
    private String text;

    RtmMessage() {
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    RtmMessage copy() {
        RtmMessage copy = new RtmMessage();
        copy.text = text;
        return copy;
    }
}
