// Stand-in for io.flutter.embedding.engine.dart.DartExecutor of the Flutter embedding (not served by
// any registry). The executor is the platform end of a two-ended in-process pipe: what the platform
// sends on a channel reaches the handler that the Dart side set on the same channel name, and the
// reverse. Deliveries and replies are posted to the main looper, as the real engine answers on the
// platform thread, so Robolectric tests drive them with ShadowLooper.
//
// Stand-in only (no such members in the real class): there is no Dart VM here, so the Dart side is
// played by Java code. setDartProgram installs that code for every engine; runDartProgram (called by
// FlutterFragmentActivity where the real one runs the Dart entrypoint) hands it the engine's
// application context and getDartMessenger(), the Dart end of this executor's pipe.
package io.flutter.embedding.engine.dart;

import android.content.Context;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;

/**
 * Unlike the real class, this one has no executeDartEntrypoint and needs no FlutterJNI or asset
 * manager.
 */
public class DartExecutor implements BinaryMessenger {
    private static volatile DartProgram dartProgram;

    private final Context applicationContext;
    private final MessengerEnd platformEnd;
    private final MessengerEnd dartEnd;
    private volatile boolean attached = true;
    private boolean programRun;

    /** Stand-in only: the executor of an engine made with this application context. */
    public DartExecutor(Context applicationContext) {
        this.applicationContext = applicationContext;
        platformEnd = new MessengerEnd(this);
        dartEnd = new MessengerEnd(this);
        platformEnd.peer = dartEnd;
        dartEnd.peer = platformEnd;
    }

    /** The platform end of the pipe. */
    public BinaryMessenger getBinaryMessenger() {
        return platformEnd;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        platformEnd.send(channel, message);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        platformEnd.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        platformEnd.setMessageHandler(channel, handler);
    }

    /** Stand-in only: the Dart end of the pipe. */
    public BinaryMessenger getDartMessenger() {
        return dartEnd;
    }

    /** Stand-in only: the code that plays the Dart program of every engine started from now on (null: none). */
    public static void setDartProgram(DartProgram program) {
        dartProgram = program;
    }

    /** Stand-in only: runs the Dart program once, as the real executor runs the Dart entrypoint. */
    public void runDartProgram() {
        DartProgram program = dartProgram;
        if (programRun || !attached || program == null) {
            return;
        }
        programRun = true;
        program.main(applicationContext, dartEnd);
    }

    /** Stops all traffic: later sends are dropped and pending deliveries are not made. */
    public void onDetachedFromJNI() {
        attached = false;
        platformEnd.clearHandlers();
        dartEnd.clearHandlers();
    }

    boolean isAttached() {
        return attached;
    }

    /** Stand-in only: the Dart side, given the engine's application context and the Dart end of its messenger. */
    public interface DartProgram {
        void main(Context applicationContext, BinaryMessenger dartMessenger);
    }
}
