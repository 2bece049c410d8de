// Stand-in for io.flutter.plugin.common.MessageCodec of the Flutter embedding (not served by any
// registry): turns messages into bytes and back.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {

    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
