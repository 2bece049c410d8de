/*
 * Builds a cover by loading one of three bundled background JPEGs at 1125 by 615 through Glide and
 * drawing the given overlay onto it with drawOverlayAt. The composite is saved as the default
 * cover file. Each subscription emits that file's Uri once and then onComplete, or reports onError
 * when the load or the save throws.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;

import kotlin.random.Random;

public final class ComposedCoverSource implements ObservableOnSubscribe<Uri> {
    public final Context context;
    public final Bitmap overlay;

    public ComposedCoverSource(Context context, Bitmap overlay) {
        this.context = context;
        this.overlay = overlay;
    }

    @Override
    public final void subscribe(ObservableEmitter<Uri> emitter) {
        // Picks one of three bundled backgrounds at random
        String path = "file:///android_asset/default-cover/live_room_default_cover_0" + (Random.Default.nextInt(3) + 1) + ".jpg";
        // nextInt(3) yields 0 to 2, so the file suffix runs from 1 to 3. Example: 0 picks
        // live_room_default_cover_01.jpg.
        Glide.with(this.context).asBitmap().load(path).override(1125, 615).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new Exception("Load cover bg failed " + path));
                emitter.onComplete();
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (emitter.isDisposed()) {
                    return;
                }
                Bitmap bitmap = CoverImageHelper.instance.drawOverlayAt(resource, overlay);
                File file = CoverImageHelper.instance.defaultCoverFile(context);
                // Removes whatever cover an earlier call left at this shared path before writing
                // the new one.
                file.delete();
                try {
                    CoverImageHelper.instance.saveJpeg(bitmap, file);
                    emitter.onNext(Uri.fromFile(file));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                    emitter.onComplete();
                } finally {
                    // The composite is recycled on both paths. The emitted Uri refers to the saved
                    // file, so the bitmap is no longer needed.
                    bitmap.recycle();
                }
            }
        });
    }
}
