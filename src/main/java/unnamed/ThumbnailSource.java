/*
 * Each subscription yields one bitmap that shows an image whole on top of a darkened, blurred,
 * cropped copy of itself. Two Glide loads of the same URL run one after the other. The first is
 * sized to the given Size and becomes the background. Only when it arrives does the second,
 * centerInside load start, and fitOverlay then combines the two results. Either load failing, or
 * fitOverlay throwing, reports onError. Every callback first checks whether the emitter is
 * disposed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Size;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.gpu.BrightnessFilterTransformation;

public final class ThumbnailSource implements ObservableOnSubscribe<Bitmap> {
    public final Context context;
    public final String url;
    /**
     * Target width and height for the background load. loadThumbnail derives it from the screen
     * size.
     */
    public final Size size;

    public ThumbnailSource(Context context, String url, Size size) {
        this.context = context;
        this.url = url;
        this.size = size;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        // First loads a darkened, blurred background, then the whole image to lay over it
        Glide.with(this.context).asBitmap().load(this.url)
                .transform(new BrightnessFilterTransformation(-0.2f), new BlurTransformation(20, 3), new CenterCrop())
                .into(new CustomTarget<Bitmap>(this.size.getWidth(), this.size.getHeight()) {
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

            // Transforms apply in the order listed: brightness lowered by 0.2, blur with radius 20
            // at sampling 3, then a center crop to the target size.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                if (emitter.isDisposed()) {
                    return;
                }
                // Both loads use the same message, so a caller cannot tell which one failed.
                emitter.onError(new Exception("Load image failed"));
                emitter.onComplete();
            }

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (emitter.isDisposed()) {
                    return;
                }
                // This CustomTarget has no size, so Glide keeps the image's original dimensions.
                // The first result stays held by this callback until the load finishes.
                Glide.with(context).asBitmap().load(url).centerInside().into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        // Ends the stream with no bitmap even though the background has already
                        // loaded.
                        emitter.onError(new Exception("Load image failed"));
                        emitter.onComplete();
                    }

                    @Override
                    public void onResourceReady(Bitmap image, Transition<? super Bitmap> imageTransition) {
                        if (emitter.isDisposed()) {
                            return;
                        }
                        try {
                            // resource from the first load is the background; image is scaled to
                            // fit inside it and centered. A recycled input throws and is reported
                            // through onError().
                            Bitmap bitmap = CoverImageHelper.instance.fitOverlay(resource, image);
                            // fitOverlay either returns a new bitmap or throws, so the catch below
                            // handles its failures.
                            if (bitmap != null) {
                                emitter.onNext(bitmap);
                            } else {
                                emitter.onError(new Exception("Load image failed"));
                            }
                        } catch (Exception e) {
                            emitter.onError(e);
                        } finally {
                            // onComplete() follows onNext() or onError() on every path through this callback.
                            emitter.onComplete();
                        }
                    }
                });
            }
        });
    }
}
