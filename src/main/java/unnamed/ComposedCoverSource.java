package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Draws the overlay onto a bundled background, saves the result as JPEG to defaultCoverFile and
 * emits its Uri.
 */
public final class ComposedCoverSource<T> implements jh3<Uri> {
    public final Context context;
    public final Bitmap overlay;

    public ComposedCoverSource(Context context, Bitmap bitmap) {
        this.context = context;
        this.overlay = bitmap;
    }

    @Override
    public final void subscribe(ih3<Uri> emitter) {
        // Picks one of three bundled backgrounds at random
        String path = "file:///android_asset/default-cover/live_room_default_cover_0" + (bs3.o.c(3) + 1) + ".jpg";
        ((RequestBuilder) Glide.with(this.context).asBitmap().load(path).override(1125, 615)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (emitter.e()) {
                    return;
                }
                emitter.b(new Exception("Load cover bg failed " + path));
                emitter.a();
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (emitter.e()) {
                    return;
                }
                // Builds a new composite; the Glide resource and the caller's overlay are only
                // read.
                Bitmap bitmap = CoverImageHelper.accessDrawOverlayAt(CoverImageHelper.instance, resource, overlay);
                File file = CoverImageHelper.accessDefaultCoverFile(CoverImageHelper.instance, context);
                // Deletes the earlier cover at the shared path before writing this composite
                // there.
                file.delete();
                try {
                    CoverImageHelper.instance.saveJpeg(bitmap, file);
                    emitter.d(Uri.fromFile(file));
                    emitter.a();
                } catch (Exception e) {
                    emitter.b(e);
                    emitter.a();
                } finally {
                    // Runs after saving on every path, and recycles only the composite made here,
                    // which nothing else holds.
                    bitmap.recycle();
                }
            }
        });
    }
}
