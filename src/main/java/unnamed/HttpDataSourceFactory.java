/*
 * Creates a new DefaultHttpDataSource each time ExoPlayer asks for one. The user agent, timeouts
 * and redirect rule are fixed when the factory is built. The base factory passes its request
 * properties into createDataSourceInternal, so every source it makes carries them.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * Builds DefaultHttpDataSource instances that all share these settings. Each one also gets the
 * request properties handed over by the base factory.
 */
@Deprecated
public final class HttpDataSourceFactory extends HttpDataSource.BaseFactory {
    public final String userAgent;
    public final TransferListener listener;
    /**
     * Both timeouts are in milliseconds and apply to every source built here.
     */
    public final int connectTimeoutMillis;
    public final int readTimeoutMillis;
    /**
     * When true, a source follows redirects that switch between http and https.
     */
    public final boolean allowCrossProtocolRedirects;

    public HttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis, int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    /**
     * Each call builds a fresh source, so no source is shared between players or reused between
     * calls.
     */
    @Override
    public DefaultHttpDataSource createDataSourceInternal(HttpDataSource.RequestProperties requestProperties) {
        DefaultHttpDataSource dataSource = new DefaultHttpDataSource(this.userAgent, this.connectTimeoutMillis, this.readTimeoutMillis, this.allowCrossProtocolRedirects, requestProperties);
        // The listener is optional. When it is null, the data source is returned with none
        // attached.
        if (this.listener != null) {
            dataSource.addTransferListener(this.listener);
        }

        return dataSource;
    }
}
