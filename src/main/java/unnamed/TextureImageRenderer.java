/*
 * Ties one Glide bitmap load to one Flutter texture entry and one pending method-channel reply.
 * run() builds the CustomTarget and starts the load. Its callbacks either paint the bitmap through
 * a temporary Surface and reply with the texture id, or reply with an error. target and disposed
 * are the state shared with dispose(), which cancels a load still in flight and frees the entry;
 * neither field is guarded by a lock.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.Drawable;
import android.view.Surface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

/**
 * Shows one image in one Flutter texture: run() (on the main thread) loads the url with Glide, at
 * the given size when both sides are positive, else at its own size, cropped to fill or fitted
 * inside; it draws the bitmap into the entry's SurfaceTexture and answers the texture id, or answers
 * error "-1" when the image cannot be loaded. dispose() stops the load and releases the texture.
 */
public class TextureImageRenderer implements Runnable {
    private final Context context;
    private final TextureRegistry.SurfaceTextureEntry entry;
    private final String url;
    private final int width;
    private final int height;
    private final boolean centerCrop;
    private final MethodChannel.Result result;
    private CustomTarget<Bitmap> target;
    private boolean disposed;

    public TextureImageRenderer(Context context, TextureRegistry.SurfaceTextureEntry entry, String url, int width, int height, boolean centerCrop, MethodChannel.Result result) {
        this.context = context;
        this.entry = entry;
        this.url = url;
        this.width = width;
        this.height = height;
        this.centerCrop = centerCrop;
        this.result = result;
    }

    @Override
    public void run() {
        // Once dispose() has run, run() starts no load and sends no reply.
        if (disposed) {
            return;
        }
        // Both sides must be positive to be used; width 200 with height 0 loads the image at its
        // own size.
        boolean sized = width > 0 && height > 0;
        target = new CustomTarget<Bitmap>(sized ? width : Target.SIZE_ORIGINAL, sized ? height : Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                draw(bitmap);
                // The reply comes after the frame is posted, so the texture id is answered with
                // the image already in it.
                result.success(entry.id());
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                result.error("-1", "Cannot load image " + url, null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        };
        RequestOptions options = centerCrop ? new RequestOptions().centerCrop() : new RequestOptions().centerInside();
        Glide.with(context).asBitmap().load(url).apply(options).into(target);
    }

    private void draw(Bitmap bitmap) {
        SurfaceTexture surfaceTexture = entry.surfaceTexture();
        // Sizes the buffer to the bitmap, so the bitmap is drawn at 0,0 one pixel per pixel, with
        // no scaling.
        surfaceTexture.setDefaultBufferSize(bitmap.getWidth(), bitmap.getHeight());
        Surface surface = new Surface(surfaceTexture);
        try {
            Canvas canvas = surface.lockCanvas(null);
            canvas.drawBitmap(bitmap, 0f, 0f, null);
            surface.unlockCanvasAndPost(canvas);
        } finally {
            // Only the wrapper Surface is released here; the SurfaceTexture belongs to the entry
            // until dispose().
            surface.release();
        }
    }

    public void dispose() {
        disposed = true;
        if (target != null) {
            Glide.with(context).clear(target);
            target = null;
        }
        entry.release();
    }
}
