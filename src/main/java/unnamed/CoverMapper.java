/*
 * Used by loadAvatarCover's flatMap to turn each avatar bitmap into composeCover's Uri stream, so
 * the avatar becomes the overlay on a random background.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class CoverMapper implements Function<Bitmap, ObservableSource<? extends Uri>> {
    public final Context context;

    public CoverMapper(Context context) {
        this.context = context;
    }

    @Override
    public final ObservableSource<? extends Uri> apply(Bitmap it) {
        return CoverImageHelper.instance.composeCover(this.context, it);
    }
}
