package unnamed;

import android.media.MediaMetadataRetriever;
import android.util.Size;

import java.io.IOException;
import java.util.HashMap;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSizeSource<T> implements ObservableOnSubscribe<Size> {
    public final String videoUrl;

    public VideoSizeSource(String s) {
        videoUrl = s;
    }

    @Override
    public final void subscribe(ObservableEmitter<Size> it) throws IOException {
        Intrinsics.checkNotNullParameter(it, "it");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(videoUrl, new HashMap());
        } catch (RuntimeException e) {
            mediaMetadataRetriever.release();
            throw e;
        }
        int width = 0;
        int parseInt;
        try {
            // Keys 18 and 19 are the video width and height metadata keys.
            String extractMetadata = mediaMetadataRetriever.extractMetadata(18);
            Intrinsics.checkNotNull(extractMetadata);
            Intrinsics.checkNotNullExpressionValue(extractMetadata, "mediaMetadataRetriever.e\u2026TADATA_KEY_VIDEO_WIDTH)!!");
            width = Integer.parseInt(extractMetadata);
            String extractMetadata2 = mediaMetadataRetriever.extractMetadata(19);
            Intrinsics.checkNotNull(extractMetadata2);
            Intrinsics.checkNotNullExpressionValue(extractMetadata2, "mediaMetadataRetriever.e\u2026ADATA_KEY_VIDEO_HEIGHT)!!");
            parseInt = Integer.parseInt(extractMetadata2);
        } catch (Exception e) {
            mediaMetadataRetriever.release();
            it.onNext(new Size(width, 0));
            it.onComplete();
            return;
        } catch (Throwable th) {
            mediaMetadataRetriever.release();
            it.onNext(new Size(width, 0));
            it.onComplete();
            throw th;
        }
        mediaMetadataRetriever.release();
        it.onNext(new Size(width, parseInt));
        it.onComplete();
    }
}
