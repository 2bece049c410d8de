// Stand-in for the app's Dart side (its Flutter UI, which is not part of this project): the Dart
// program that every FlutterEngine runs once started (see DartExecutor.setDartProgram). On the
// channel org.lorbelix.bridge/ClientFlutterBridge it answers the native side's "ExportApiService"
// calls ({method, arguments: the JSON text}) from an ExportApiBackend: the reply is the backend's
// JSON text, or an error answer (code, message) for an unknown method or bad arguments. It hands the
// engine's application context to the backend, whose pushed streams join the app's RTC channels.
// It calls the native side's methods as Dart does ({method, params}). The ExportApiService calls it
// received are kept in order, as method name and JSON text.
package org.lorbelix.dart;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DartSide implements DartExecutor.DartProgram {
    public static final String CHANNEL = "org.lorbelix.bridge/ClientFlutterBridge";

    private final ExportApiBackend backend;
    private final List<MethodCall> received = new ArrayList<>();
    private MethodChannel channel;

    public DartSide(ExportApiBackend backend) {
        this.backend = backend;
    }

    /** Makes this the Dart program of every engine started from now on. */
    public DartSide install() {
        DartExecutor.setDartProgram(this);
        return this;
    }

    /** The ExportApiService calls received so far: method name and arguments (JSON text). */
    public List<MethodCall> getReceived() {
        return received;
    }

    @Override
    public void main(Context applicationContext, BinaryMessenger dartMessenger) {
        backend.connectRtc(applicationContext);
        channel = new MethodChannel(dartMessenger, CHANNEL);
        channel.setMethodCallHandler(this::onMethodCall);
    }

    /** Calls the native method with its params (JSON text) as Dart does; the answer comes to result. */
    public void callNative(String method, String params, MethodChannel.Result result) {
        if (channel == null) {
            throw new IllegalStateException("no engine runs the Dart side");
        }
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("method", method);
        arguments.put("params", params);
        channel.invokeMethod("NativeApiService", arguments, result);
    }

    private void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (!"ExportApiService".equals(call.method)) {
            result.notImplemented();
            return;
        }
        String method = call.argument("method");
        String arguments = call.argument("arguments");
        received.add(new MethodCall(method == null ? "" : method, arguments));
        try {
            result.success(backend.handle(method, arguments));
        } catch (ExportApiBackend.ApiError e) {
            result.error(e.code, e.getMessage(), null);
        }
    }
}
