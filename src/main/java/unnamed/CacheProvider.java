/*
 * Zero-argument function that builds the media cache for PlayerHelper's cache lazy. The cache sits
 * in the download directory and uses a no-op evictor, so nothing is evicted by size and entries
 * stay until removed.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CacheProvider extends Lambda<SimpleCache> implements Function0<SimpleCache> {
    public static final CacheProvider INSTANCE = new CacheProvider();

    public CacheProvider() {
        super(0);
    }

    @Override
    public final SimpleCache invoke() {
        // The cache lives in a GtvDownloads subfolder. Building it also forces the database provider lazy.
        File it = new File(PlayerHelper.INSTANCE.getDownloadDirectory(), "GtvDownloads");
        return new SimpleCache(it, new NoOpCacheEvictor(), PlayerHelper.INSTANCE.getDatabaseProvider());
    }
}
