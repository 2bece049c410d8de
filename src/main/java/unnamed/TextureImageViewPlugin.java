/*
 * Serves a Flutter method channel that creates and disposes texture-backed image renderers. A
 * create call allocates a surface texture, builds a TextureImageRenderer for it and stores it in
 * the static map keyed by texture id. It then hands the renderer to checkCachedFile, which probes
 * the Glide cache on a background thread and then runs the renderer on the main thread. A dispose
 * call disposes and removes the renderer for a texture id. Any exception while handling a call is
 * answered with error code -1.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import com.bumptech.glide.Glide;

/**
 * TextureImageViewPlugin
 * 提供TextureImageView(Texture的图片显示flutter插件
 */
public class TextureImageViewPlugin implements MethodChannel.MethodCallHandler {
  /**
   * Texture的表面管理类
   */
  public final TextureRegistry textureRegistry;

  /**
   * 每一个Texture对应的渲染器
   */
  public static Map<Long, TextureImageRenderer> textureRenderers = new HashMap<>();

  @SuppressLint("StaticFieldLeak")
  public static Context appContext;


  /**
   * 构造函数，初始化本实例
   * @param appContext 这里提供的是Application的Context
   * @param reg Texture的表面管理类
   */
  public TextureImageViewPlugin(Context appContext, TextureRegistry reg) {
    textureRegistry = reg;

    // The static field keeps the application context rather than the context passed in.
    TextureImageViewPlugin.appContext = appContext.getApplicationContext();
  }

  /**
   * 注册本插件
   * @param reg Texture的表面管理类
   */
  public static MethodChannel register(Context appContext, BinaryMessenger messenger, TextureRegistry reg) {
    TextureImageViewPlugin plugin = new TextureImageViewPlugin(appContext, reg);
    MethodChannel channel = new MethodChannel(messenger, "org.lorbelix.image/texture_image_view");
    channel.setMethodCallHandler(plugin);

    return channel;
  }

  /**
   * 检查缓存文件是否存在
   * @param url 图片地址
   * @param width 显示宽度
   * @param height 显示高度
   * @param runnable 根据是否缓存有结果的回调
   */
  public final void checkCachedFile(String url, int width, int height, Runnable runnable) {
    ThreadUtil.runInBackground(new Runnable() {
      @Override
      public void run() {
        File result = null;
        try {
          // The sized request is used only when both sizes are non-negative; the default -1 gives
          // an unsized one. onlyRetrieveFromCache makes the lookup fail when no cached file
          // exists, leaving result null.
          FutureTarget<File> request = width >= 0 && height >= 0?
                  Glide.with(appContext).downloadOnly().load(url).apply(new RequestOptions().onlyRetrieveFromCache(true)).submit(width, height) :
                  Glide.with(appContext).downloadOnly().load(url).apply(new RequestOptions().onlyRetrieveFromCache(true)).submit();
          // get blocks until the lookup ends, which is why this runs on a background thread.
          result = request.get();
        } catch (Exception e) {}

        // Both branches hand the same runnable to the main thread. The cache result only chooses
        // postToMain over runOnMainThread.
        if(result == null) {
          ThreadUtils.postToMain(runnable);
        } else {
          ThreadUtil.runOnMainThread(runnable);
        }
      }
    });
  }

  @Override
  public void onMethodCall(MethodCall call, final MethodChannel.Result result) {
    try {
      /** 参数表 */
      Map<String, Object> params = call.arguments();

      if (call.method.equals("create")) {
        // 创建图片渲染器

        /** 参数 - 图片地址 */
        Object urlObj = params.get("url");
        // Without a url, create replies null and makes no renderer.
        if (urlObj == null) {
          result.success(null);
          return;
        }

        /** 参数 - 显示宽度 */
        int width = -1;
        /** 参数 - 显示高度 */
        int height = -1;
        // Sizes are read as Double only when both are present; otherwise both stay -1.
        if (params.get("width") != null && params.get("height") != null) {
          width = ((Double) Objects.requireNonNull(params.get("width"))).intValue();
          height = ((Double) Objects.requireNonNull(params.get("height"))).intValue();
        }

        /** 参数 - 图片地址 */
        String url = Objects.requireNonNull(params.get("url")).toString();

        /** 参数 - 是否居中裁剪 */
        boolean centerCrop = (Boolean) params.get("centerCrop");

        // The texture id keys the renderer map, and dispose looks renderers up by the same id.
        final TextureRegistry.SurfaceTextureEntry textureEntry = textureRegistry.createSurfaceTexture();
        // The renderer receives result, so this branch leaves the reply to it.
        TextureImageRenderer glideRenderer = new TextureImageRenderer(appContext, textureEntry, url, width, height, centerCrop, result);
        textureRenderers.put(textureEntry.id(), glideRenderer);

        checkCachedFile(url, width, height, glideRenderer);

      } else if (call.method.equals("dispose")) {
        // 销毁图片渲染器

        if(params.get("textureId") == null) {
          result.success(null);
          return;
        }

        /** 对方的textureId */
        long textureId = ((Number) Objects.requireNonNull(params.get("textureId"))).longValue();
        TextureImageRenderer renderer = textureRenderers.get(textureId);
        if(renderer != null) {
          renderer.dispose();
        }
        // The map entry is removed and null is returned even if no renderer was found.
        textureRenderers.remove(textureId);
        result.success(null);

      } else {
        result.notImplemented();
      }
    } catch (Exception ex) {
      // This also catches cast failures and a missing centerCrop, whose unboxing throws.
      result.error("-1", ex.getMessage(), null);
    }
  }
}
