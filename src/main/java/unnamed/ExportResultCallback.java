/*
 * Carries a Flutter channel result for native handlers; onResult hands the reply string to a
 * SuccessDispatch, posted on ClientBridge's main-thread handler, which answers the result there.
 */
package unnamed;

import io.flutter.plugin.common.MethodChannel;

/**
 * 本地函数调用的回复实现
 */
public class ExportResultCallback implements NativeResultCallback<String> {
  public final MethodChannel.Result result;

  public ExportResultCallback(ClientBridge bridge, MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public void onResult(String ret) {
    ClientBridge.mainHandler.post(new SuccessDispatch(this, ret));
  }

  @Override
  public void onStart() {
  }
}
