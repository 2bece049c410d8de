/*
 * Test fixture for the Flutter bridge: it builds a backend holding two users, a DartSide over that
 * backend and a FlutterEngine, and start attaches the engine to ClientBridge and runs the Dart
 * program. stop must follow every start, because it destroys the engine and clears the static RTC
 * and RTM singletons and their caches, which would otherwise carry over into the next test. The
 * static helpers write one-colour PNG files, make one callback-style call and drain the main
 * looper, and poll the looper until a condition holds.
 */
package unnamed;

import org.lorbelix.dart.DartSide;
import org.lorbelix.dart.ExportApiBackend;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.Consumer;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * The app's Flutter bridge over the Dart side stand-in: an engine whose Dart program is a DartSide
 * over a backend with the users u1 (Ann, signed in) and u2 (Bob), attached to ClientBridge.
 */
public final class BridgeFixture {
    /**
     * Built once per fixture with u1 signed in, so calls that need a current user act as Ann.
     */
    public final ExportApiBackend backend =
            new ExportApiBackend("gtv-default-app").addUser("u1", "Ann").addUser("u2", "Bob").signIn("u1");
    /**
     * The DartSide holds the same backend instance, so anything a test adds through backend is
     * what the Dart side answers from.
     */
    public final DartSide dart = new DartSide(backend);
    public final FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

    /** Attaches the engine to ClientBridge as MainActivity does; with runDart the Dart side answers. */
    public BridgeFixture start(boolean runDart) {
        // With runDart false the static Dart program is set to null, so the engine runs no program
        // and bridge calls get no Dart answers.
        if (runDart) {
            dart.install();
        } else {
            DartExecutor.setDartProgram(null);
        }
        ClientBridge.attachEngine(engine);
        engine.getDartExecutor().runDartProgram();
        return this;
    }

    /** Ends the engine, and the RTC and RTM hubs, which the next test's application makes anew. */
    public void stop() {
        engine.destroy();
        // The Dart program is static, so it is cleared here so that the next engine does not pick
        // up this test's DartSide.
        DartExecutor.setDartProgram(null);
        io.agora.rtc.RtcEngine.destroy();
        // These static fields and caches hold the engines and clients, so they are emptied so that
        // the next test builds new ones.
        AgoraManager.rtcEngine = null;
        AgoraManager.engineCache.clear();
        RtmClientManager.client = null;
        RtmClientManager.clientCache.clear();
    }

    /** A picture file of one colour, as the Dart side or the gallery hands one over. */
    public static java.io.File png(java.io.File file, int width, int height, int color) throws java.io.IOException {
        // An ARGB_8888 bitmap erased to one colour; PNG is lossless, so the written file keeps
        // that exact colour.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // try-with-resources closes the stream even when compress throws; the IOException goes to
        // the caller.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Makes one LiveRoomApi call with a Reply as its callback and lets the reply come back. */
    public static Reply api(Consumer<Reply> call) {
        Reply reply = new Reply();
        call.accept(reply);
        // A single idle runs only the tasks already posted; a reply posted later leaves came
        // false.
        ShadowLooper.idleMainLooper();
        return reply;
    }

    /** Runs the main looper until the condition holds (pages and covers load on the app's own threads). */
    public static void waitFor(java.util.function.BooleanSupplier condition) {
        // Five seconds, after which the AssertionError fails the test.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            // Yielding gives the app's background threads time to post their work between checks.
            Thread.yield();
        }
    }

    /** One reply as an ApiCallback receives it. */
    public static final class Reply implements ApiCallback {
        /**
         * response is set only by success, code and message only by error, and came by either, so
         * a test can tell that some reply arrived.
         */
        public String response;
        public String code;
        public String message;
        public boolean came;

        @Override
        public void success(String response) {
            this.response = response;
            came = true;
        }

        @Override
        public void error(String errorCode, String errorMessage, Object errorDetails) {
            // The error details are not kept.
            code = errorCode;
            message = errorMessage;
            came = true;
        }
    }
}
