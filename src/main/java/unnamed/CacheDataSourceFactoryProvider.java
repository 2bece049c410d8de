/*
 * A shared no-argument function that builds a new CacheDataSource.Factory on each call, reading
 * through PlayerHelper's cache with PlayerHelper's HTTP factory as the upstream source.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheDataSourceFactoryProvider extends Lambda<CacheDataSource.Factory> implements Function0<CacheDataSource.Factory> {
    public static final CacheDataSourceFactoryProvider INSTANCE = new CacheDataSourceFactoryProvider();

    public CacheDataSourceFactoryProvider() {
        super(0);
    }

    @Override
    public final CacheDataSource.Factory invoke() {
        CacheDataSource.Factory factory = new CacheDataSource.Factory();
        PlayerHelper playerHelper = PlayerHelper.INSTANCE;
        factory.setCache(playerHelper.getCache());
        factory.setUpstreamDataSourceFactory(playerHelper.getHttpDataSourceFactory());
        // A null write sink factory makes the cache read-only: data fetched from upstream is not
        // written into it.
        factory.setCacheWriteDataSinkFactory(null);
        // After any cache error the request bypasses the cache and is served from upstream.
        factory.setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR);
        return factory;
    }
}
