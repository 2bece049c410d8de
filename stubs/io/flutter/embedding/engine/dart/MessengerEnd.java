// Part of the Flutter embedding stand-in (see DartExecutor): one end of the in-process pipe.
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

final class MessengerEnd implements BinaryMessenger {
    private static final String TAG = "DartMessenger";

    private final DartExecutor owner;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    MessengerEnd peer;

    MessengerEnd(DartExecutor owner) {
        this.owner = owner;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(final String channel, ByteBuffer message, final BinaryReply callback) {
        if (!owner.isAttached()) {
            Log.w(TAG, "Engine detached; message on " + channel + " dropped");
            return;
        }
        // The copy takes the bytes from 0 to the limit, whatever the position. The real messenger
        // sends only the bytes before the position. The copy also keeps later changes by the
        // sender from reaching the receiver.
        final ByteBuffer copy = copyOf(message);
        mainHandler.post(() -> {
            if (!owner.isAttached()) {
                return;
            }
            BinaryMessageHandler handler = peer.handlerFor(channel);
            BinaryReply reply = new OnceReply(callback);
            if (handler == null) {
                reply.reply(null);
                return;
            }
            try {
                handler.onMessage(copy, reply);
            } catch (RuntimeException e) {
                Log.e(TAG, "Uncaught exception in binary message listener", e);
                ((OnceReply) reply).replyIfFirst(null);
            }
        });
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        synchronized (handlers) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    }

    void clearHandlers() {
        synchronized (handlers) {
            handlers.clear();
        }
    }

    private BinaryMessageHandler handlerFor(String channel) {
        synchronized (handlers) {
            return handlers.get(channel);
        }
    }

    private static ByteBuffer copyOf(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        ByteBuffer source = message.duplicate();
        source.rewind();
        ByteBuffer copy = ByteBuffer.allocateDirect(source.remaining());
        copy.put(source);
        copy.flip();
        return copy;
    }

    /** Takes one reply and posts it back to the sender's callback on the main looper. */
    private final class OnceReply implements BinaryReply {
        private final BinaryReply callback;
        private final AtomicBoolean done = new AtomicBoolean();

        OnceReply(BinaryReply callback) {
            this.callback = callback;
        }

        @Override
        public void reply(ByteBuffer reply) {
            if (done.getAndSet(true)) {
                throw new IllegalStateException("Reply already submitted");
            }
            deliver(reply);
        }

        void replyIfFirst(ByteBuffer reply) {
            if (!done.getAndSet(true)) {
                deliver(reply);
            }
        }

        private void deliver(ByteBuffer reply) {
            if (callback == null) {
                return;
            }
            final ByteBuffer copy = copyOf(reply);
            mainHandler.post(() -> {
                if (owner.isAttached()) {
                    callback.reply(copy);
                }
            });
        }
    }
}
