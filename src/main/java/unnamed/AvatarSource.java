/*
 * Each subscription starts a Glide load of the avatar URL built by ImageUrlBuilder, decoded at 168
 * by 168 pixels and cut to a circle. The result is handed to an AvatarTarget, which passes it to
 * the emitter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AvatarSource implements ObservableOnSubscribe<Bitmap> {
    public final Context context;
    public final String avatar;

    public AvatarSource(Context context, String avatar) {
        this.context = context;
        this.avatar = avatar;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        Glide.with(this.context).asBitmap().load(ImageUrlBuilder.Companion.build(this.avatar)).override(168, 168).circleCrop().into(new AvatarTarget(emitter));
    }
}
