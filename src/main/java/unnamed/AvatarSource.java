package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class AvatarSource<T> implements ObservableOnSubscribe<Bitmap> {
    public final Context context;
    public final String avatar;

    public AvatarSource(Context context, String str) {
        this.context = context;
        this.avatar = str;
    }

    @Override
    public final void subscribe(ObservableEmitter<Bitmap> emitter) {
        ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).asBitmap().load(ImageUrlBuilder.Companion.build(this.avatar)).override(168, 168)).circleCrop()).into(new AvatarTarget(emitter));
    }
}
