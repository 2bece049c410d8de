package unnamed;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Builds DefaultHttpDataSource instances that all share these settings. Each one also gets the
 * request properties handed over by the base factory.
 */
@Deprecated
public final class TrackFactory extends HttpDataSource.BaseFactory {
    public final String baseFrame;
    public final TransferListener tracker;
    public final int maxCount;
    public final int maxSize;
    public final boolean isStrict;

    public TrackFactory(String baseFrame, TransferListener tracker, int maxCount, int maxSize, boolean isStrict) {
        this.baseFrame = baseFrame;
        this.tracker = tracker;
        this.maxCount = maxCount;
        this.maxSize = maxSize;
        this.isStrict = isStrict;
    }

    @Override
    public DefaultHttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties requestProperties) {
        DefaultHttpDataSource dataSource = new DefaultHttpDataSource(this.baseFrame, this.maxCount, this.maxSize, this.isStrict, requestProperties);
        TransferListener listener = this.tracker;
        // The listener is optional. When it is null, the data source is returned with none
        // attached.
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }

        return dataSource;
    }
}
