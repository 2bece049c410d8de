package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public final class CoverMapper<T, R> implements gi3<Bitmap, kh3<? extends Uri>> {
    public final Context context;

    public CoverMapper(Context context) {
        this.context = context;
    }

    @Override
    public final kh3<? extends Uri> apply(Bitmap it) {
        return CoverImageHelper.observeComposedCover(CoverImageHelper.instance, this.context, it);
    }
}
