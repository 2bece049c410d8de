/*
 * Pairs a chat message with an int position, both fixed at construction, so one value carries a
 * message and where it sits.
 */
package unnamed;

/**
 * Where a message stands in the chat list.
 */
public final class MessageIndex {
    public final BaseMessage message;
    public final int index;

    public MessageIndex(BaseMessage message, int index) {
        this.message = message;
        this.index = index;
    }

    public final BaseMessage getMessage() {
        return this.message;
    }

    public final int getIndex() {
        return this.index;
    }
}
