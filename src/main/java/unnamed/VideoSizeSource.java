/*
 * Reads a video's pixel size through MediaMetadataRetriever when subscribed and emits it as one
 * Size followed by completion. The retriever is released on every path before the emitter is used.
 */
package unnamed;

import android.media.MediaMetadataRetriever;
import android.util.Size;

import java.io.IOException;
import java.util.HashMap;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class VideoSizeSource implements ObservableOnSubscribe<Size> {
    public final String videoUrl;

    public VideoSizeSource(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public final void subscribe(ObservableEmitter<Size> it) throws IOException {
        Intrinsics.checkNotNullParameter(it, "it");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // Passes an empty header map. If opening fails, the retriever is released and the
            // exception leaves subscribe, which Observable.create turns into onError.
            mediaMetadataRetriever.setDataSource(videoUrl, new HashMap());
        } catch (RuntimeException e) {
            mediaMetadataRetriever.release();
            throw e;
        }
        // width is assigned before height is read, so a failure after width has been parsed still
        // reports that width.
        int width = 0;
        int height;
        try {
            String widthText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            Intrinsics.checkNotNull(widthText);
            Intrinsics.checkNotNullExpressionValue(widthText, "mediaMetadataRetriever.e\u2026TADATA_KEY_VIDEO_WIDTH)!!");
            width = Integer.parseInt(widthText);
            String heightText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            Intrinsics.checkNotNull(heightText);
            Intrinsics.checkNotNullExpressionValue(heightText, "mediaMetadataRetriever.e\u2026ADATA_KEY_VIDEO_HEIGHT)!!");
            height = Integer.parseInt(heightText);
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
        it.onNext(new Size(width, height));
        it.onComplete();
    }
}
