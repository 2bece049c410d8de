// Stand-in for io.flutter.plugin.common.BinaryMessenger of the Flutter embedding (not served by any
// registry): sends binary messages to the other side of a channel and receives them from it.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * Lacks the real task-queue overloads and makeBackgroundTaskQueue.
 */
public interface BinaryMessenger {

    /** Sends a message on the channel to the other side, expecting no reply. */
    void send(String channel, ByteBuffer message);

    /** Sends a message on the channel to the other side; the reply (null when nobody handles the channel) goes to callback. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** Sets (or, with null, removes) the handler of the messages the other side sends on the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }
}
