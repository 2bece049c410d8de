package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Reports either one avatar bitmap or one failure to the emitter, and calls a() after either.
 */
public final class AvatarTarget extends CustomTarget<Bitmap> {
    public final ih3<Bitmap> emitter;

    public AvatarTarget(ih3<Bitmap> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        ih3<Bitmap> it = this.emitter;
        // Only emit while the subscriber is still there
        if (!it.e()) {
            this.emitter.d(resource);
            this.emitter.a();
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        ih3<Bitmap> it = this.emitter;
        // Same guard as in onResourceReady: nothing is sent once e() is true.
        if (!it.e()) {
            this.emitter.b(new Exception("Load avatar failed"));
            this.emitter.a();
        }
    }
}
