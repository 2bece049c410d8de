package unnamed;

import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RendererProvider extends Lambda<CacheDataSource.Factory> implements Function0<CacheDataSource.Factory> {
    public static final RendererProvider INSTANCE = new RendererProvider();

    public RendererProvider() {
        super(0);
    }

    @Override
    public final CacheDataSource.Factory invoke() {
        CacheDataSource.Factory factory = new CacheDataSource.Factory();
        PlayerHelper playerHelper = PlayerHelper.INSTANCE;
        factory.setCache(PlayerHelper.accessCache(playerHelper));
        factory.setUpstreamDataSourceFactory(PlayerHelper.accessDownloadManager(playerHelper));
        factory.setCacheWriteDataSinkFactory(null);
        factory.setFlags(2);
        return factory;
    }
}
