/*
 * Connects native code and Flutter over one method channel on the messenger set by attachEngine.
 * ensureChannel lazily creates a main-thread Handler and, once a messenger exists, the channel
 * with a fresh ClientBridge as its handler. attachEngine clears the channel so that the next
 * ensureChannel binds it to the new engine. Outbound calls go through invokeExportMethod under the
 * single method name ExportApiService. Inbound calls are routed by NativeCallRouter, and their
 * replies are posted back through mainHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端桥接类
 */
public class ClientBridge implements MethodChannel.MethodCallHandler {
  /**
   * Flutter与Android通讯桥梁
   */
  public static volatile MethodChannel channel;

  /**
   * 主线程处理Handler
   */
  public static Handler mainHandler;

  /** 通道接口对象 */
  public static BinaryMessenger messenger;

  /**
   * 通过注册本实例Class以启动本桥梁的监听
   */
  public static void ensureChannel() {
    // The handler is made before the channel, so replies to inbound calls can post to it.
    if (mainHandler == null) {
      mainHandler = new Handler(Looper.getMainLooper());
    }
    if (channel == null && messenger != null) {
      channel = new MethodChannel(messenger, "org.lorbelix.bridge/ClientFlutterBridge");
      channel.setMethodCallHandler(new ClientBridge());
    }

  }

  /**
   * 调用到Flutter的导出接口(ExportApiService)上
   * @param method 方法名
   * @param params 参数
   * @param callback 回调接口
   */
  public static void invokeExportMethod(String method, String params, ApiCallback callback) {
    ensureChannel();
    // Without a messenger no channel exists, so the caller gets error code -1 instead.
    if(channel == null) {
      if(callback == null) {
        return;
      }
      callback.error("-1", "MethodChannel not init", null);
      return;
    }

    // The Dart side receives the target name under method and the string payload under arguments.
    var args = new HashMap<>();
    args.put("method", method);
    args.put("arguments", params);

    channel.invokeMethod("ExportApiService", args, new MethodChannel.Result() {
      @Override
      public void success(Object result) {
        if(callback == null) {
          return;
        }
        callback.success((String) result);
      }

      @Override
      public void error(String errorCode, String errorMessage, Object errorDetails) {
        if(callback == null) {
          return;
        }
        callback.error(errorCode, errorMessage, errorDetails);
      }

      @Override
      public void notImplemented() {
        if(callback == null) {
          return;
        }
        callback.error("-1", "no bind ExportApiService", null);
      }
    });
  }

  /**
   * 附着Flutter引擎
   * @param flutterEngine Flutter引擎
   */
  public static void attachEngine(FlutterEngine flutterEngine) {
    messenger = flutterEngine.getDartExecutor().getBinaryMessenger();
    channel = null;
    ensureChannel();
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    String method = call.argument("method");
    // Inbound calls use the key params, unlike the arguments key used outbound; missing values
    // become empty strings.
    String params = call.argument("params");

    var callback = new ExportResultCallback(this, result);
    if (NativeCallRouter.dispatch(
            method == null ? "" : method,
            params == null ? "" : params,
            callback)
    ) {
      return;
    }

    // Reached when the router reports that it did not handle the method.
    result.notImplemented();
  }
}
