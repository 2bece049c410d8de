package unnamed;

import org.junit.AssumptionViolatedException;
import org.lorbelix.dart.DartSide;
import org.lorbelix.dart.ExportApiBackend;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

/**
 * The app's Flutter bridge over the Dart side stand-in: an engine whose Dart program is a DartSide
 * over a backend with the users u1 (Ann, signed in) and u2 (Bob), attached to ClientBridge.
 * ClientBridge, LiveRoomApi and their callers stay on pending.txt until the start-up classes of
 * phase 3 compile, so they are reached by name, and a test that needs one is skipped until then.
 */
public final class BridgeFixture {
    public final ExportApiBackend backend =
            new ExportApiBackend("gtv-default-app").addUser("u1", "Ann").addUser("u2", "Bob").signIn("u1");
    public final DartSide dart = new DartSide(backend);
    public final FlutterEngine engine = new FlutterEngine(RuntimeEnvironment.getApplication());

    /** Attaches the engine to ClientBridge as MainActivity does; with runDart the Dart side answers. */
    public BridgeFixture start(boolean runDart) {
        if (runDart) {
            dart.install();
        } else {
            DartExecutor.setDartProgram(null);
        }
        call("unnamed.ClientBridge", "attachEngine", engine);
        engine.getDartExecutor().runDartProgram();
        return this;
    }

    public void stop() {
        engine.destroy();
        DartExecutor.setDartProgram(null);
    }

    /** Calls LiveRoomApi.method(args..., callback) and lets the reply come back. */
    public Reply api(String method, Object... args) {
        Reply reply = new Reply();
        Object[] all = new Object[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = reply;
        call("unnamed.LiveRoomApi", method, all);
        ShadowLooper.idleMainLooper();
        return reply;
    }

    public static Class<?> type(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssumptionViolatedException(name + " is not built yet (pending.txt)");
        }
    }

    /** Calls the static method of the class named, or of target's class when target is not a name. */
    public static Object call(Object target, String method, Object... args) {
        Class<?> type = target instanceof String ? type((String) target) : target.getClass();
        for (Method candidate : type.getMethods()) {
            if (candidate.getName().equals(method) && candidate.getParameterCount() == args.length) {
                try {
                    return candidate.invoke(target instanceof String ? null : target, args);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no " + method + " with " + args.length + " arguments");
    }

    /** One reply as an ApiCallback receives it. */
    public static final class Reply implements ApiCallback {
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
            code = errorCode;
            message = errorMessage;
            came = true;
        }
    }
}
