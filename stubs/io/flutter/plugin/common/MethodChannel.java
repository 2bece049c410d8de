// Stand-in for io.flutter.plugin.common.MethodChannel of the Flutter embedding (not served by any
// registry). Carries method calls over a BinaryMessenger, both ways: invokeMethod sends a call to the
// handler set on the same channel name at the other end of the messenger, and that handler's answer
// comes back to the Result (notImplemented when nobody there handles the channel).
package io.flutter.plugin.common;

import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike the real channel, no MethodCodec can be chosen here. Calls and results always travel as
 * StandardMessageCodec lists, not through StandardMethodCodec envelopes.
 */
public class MethodChannel {
    private static final String TAG = "MethodChannel#";
    private static final StandardMessageCodec CODEC = StandardMessageCodec.INSTANCE;

    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, CODEC.encodeMessage(Arrays.asList(method, arguments)),
                callback == null ? null : new IncomingResultHandler(callback));
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingMethodCallHandler(handler));
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final class IncomingResultHandler implements BinaryMessenger.BinaryReply {
        private final Result callback;

        IncomingResultHandler(Result callback) {
            this.callback = callback;
        }

        @Override
        public void reply(ByteBuffer reply) {
            try {
                if (reply == null) {
                    callback.notImplemented();
                    return;
                }
                List<?> envelope = (List<?>) CODEC.decodeMessage(reply);
                if (Integer.valueOf(0).equals(envelope.get(0))) {
                    callback.success(envelope.get(1));
                } else {
                    callback.error((String) envelope.get(1), (String) envelope.get(2), envelope.get(3));
                }
            } catch (RuntimeException e) {
                // As in the real channel, a failing result callback is logged, not thrown.
                Log.e(TAG + name, "Failed to handle method call result", e);
            }
        }
    }

    private final class IncomingMethodCallHandler implements BinaryMessenger.BinaryMessageHandler {
        private final MethodCallHandler handler;

        IncomingMethodCallHandler(MethodCallHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(ByteBuffer message, final BinaryMessenger.BinaryReply reply) {
            List<?> call = (List<?>) CODEC.decodeMessage(message);
            try {
                handler.onMethodCall(new MethodCall((String) call.get(0), call.get(1)), new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(CODEC.encodeMessage(Arrays.asList(0, result)));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(CODEC.encodeMessage(Arrays.asList(1, errorCode, errorMessage, errorDetails)));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (RuntimeException e) {
                Log.e(TAG + name, "Failed to handle method call", e);
                // When a handler throws, the caller gets an error with code "error" and null
                // details. The real channel also sends the stack trace.
                reply.reply(CODEC.encodeMessage(Arrays.asList(1, "error", e.getMessage(), null)));
            }
        }
    }
}
