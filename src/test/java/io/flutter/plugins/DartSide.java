/*
 * Lets a test drive a plug-in from its Dart end. The constructor opens a MethodChannel on the
 * engine's messenger, records every call that arrives and answers each with success(null). send()
 * and call() invoke a platform method and collect the outcome in a Reply, and argumentsOf()
 * filters the record. Messages move only while the Robolectric main looper is idled: send() idles
 * it once, and call() keeps idling for up to ten seconds.
 */
package io.flutter.plugins;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

/** Plays the Dart side of one channel: calls the platform, and records what the platform calls. */
final class DartSide {
    final MethodChannel channel;
    /**
     * Every call the platform makes on this channel, in arrival order. It is never cleared, so it
     * covers the whole test.
     */
    final List<MethodCall> received = new ArrayList<>();

    DartSide(FlutterEngine engine, String name) {
        channel = new MethodChannel(engine.getDartExecutor().getDartMessenger(), name);
        channel.setMethodCallHandler((call, result) -> {
            received.add(call);
            // Answering every call means a platform-side result callback never waits on the test.
            result.success(null);
        });
    }

    /** Calls the platform and runs the main looper once; the answer may come later. */
    Reply send(String method, Object arguments) {
        Reply reply = new Reply();
        // The outcome reaches reply only when the channel delivers it, so answered may still be
        // false after the idle below.
        channel.invokeMethod(method, arguments, reply);
        shadowOf(Looper.getMainLooper()).idle();
        return reply;
    }

    /** Calls the platform and waits (running the main looper) until it answers. */
    Reply call(String method, Object arguments) {
        Reply reply = send(method, arguments);
        // Deadline of 10,000 ms from now. Each pass idles the looper and then sleeps 5 ms, giving
        // work posted from other threads time to arrive.
        long end = System.currentTimeMillis() + 10_000;
        while (!reply.answered && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!reply.answered) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait as a test failure rather than being swallowed.
                    throw new AssertionError(e);
                }
            }
        }
        // If the deadline passes with no answer, the test fails with the method's name, for
        // example "no answer to create".
        assertTrue("no answer to " + method, reply.answered);
        return reply;
    }

    /** The arguments of the calls the platform made with this method name, in order. */
    List<Object> argumentsOf(String method) {
        List<Object> all = new ArrayList<>();
        for (MethodCall call : received) {
            if (call.method.equals(method)) {
                all.add(call.arguments);
            }
        }
        return all;
    }

    /**
     * answered turns true on any of the three outcomes, and only the matching field then means
     * anything. error() keeps the code but drops the message and details.
     */
    static final class Reply implements MethodChannel.Result {
        boolean answered;
        boolean notImplemented;
        Object value;
        String errorCode;

        @Override
        public void success(Object result) {
            answered = true;
            value = result;
        }

        @Override
        public void error(String code, String message, Object details) {
            answered = true;
            errorCode = code;
        }

        @Override
        public void notImplemented() {
            answered = true;
            notImplemented = true;
        }
    }
}
