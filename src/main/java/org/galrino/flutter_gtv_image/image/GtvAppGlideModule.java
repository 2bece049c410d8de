/*
 * Configures Glide for the app with a 1 GB disk cache in the app's internal cache directory and
 * error-only logging.
 */
package org.galrino.flutter_gtv_image.image;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class GtvAppGlideModule extends AppGlideModule {
  @Override
  public void applyOptions(Context context, GlideBuilder builder) {
    // 1024 * 1024 * 1024 bytes = 1 GiB upper bound on cached image data.
    builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1024 * 1024 * 1024));  //1GB
    builder.setLogLevel(Log.ERROR);
  }
}
