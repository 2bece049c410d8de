/*
 * Each subscription loads the bundled default cover PNG through Glide at 1125 by 615 and writes it
 * as a JPEG to CoverImageHelper's default cover file. It emits that file's Uri once, followed by
 * onComplete. A failed load reports onError naming the asset path. A disposed emitter receives
 * nothing.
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

public final class DefaultCoverSource implements ObservableOnSubscribe<Uri> {
    public final Context context;

    public DefaultCoverSource(Context context) {
        this.context = context;
    }

    @Override
    public final void subscribe(ObservableEmitter<Uri> emitter) {
        // Glide decodes the asset to the requested 1125 by 615 size. The result goes to the same
        // file that ComposedCoverSource writes.
        Glide.with(this.context).asBitmap().load("file:///android_asset/default-cover/live_room_default_cover.png").override(1125, 615).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Nothing to report once the subscriber is gone
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new Exception("Load cover bg failed "
                        + "file:///android_asset/default-cover/live_room_default_cover.png"));
                emitter.onComplete();
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (emitter.isDisposed()) {
                    return;
                }
                File file = CoverImageHelper.instance.defaultCoverFile(context);
                // Clears any file left by an earlier default or composed cover before writing.
                file.delete();
                try {
                    // Runtime failures while saving go through onError() instead of escaping the Glide
                    // callback.
                    CoverImageHelper.instance.saveJpeg(resource, file);
                    emitter.onNext(Uri.fromFile(file));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                    emitter.onComplete();
                }
            }
        });
    }
}
