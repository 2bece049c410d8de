package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.reactivex.ObservableEmitter;

/**
 * Reports either one avatar bitmap or one failure to the emitter, and calls onComplete() after
 * either.
 */
public final class AvatarTarget extends CustomTarget<Bitmap> {
    public final ObservableEmitter<Bitmap> emitter;

    public AvatarTarget(ObservableEmitter<Bitmap> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Only emit while the subscriber is still there
        if (!this.emitter.isDisposed()) {
            this.emitter.onNext(resource);
            this.emitter.onComplete();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Same guard as in onResourceReady: nothing is sent once isDisposed() is true.
        if (!this.emitter.isDisposed()) {
            this.emitter.onError(new Exception("Load avatar failed"));
            this.emitter.onComplete();
        }
    }
}
