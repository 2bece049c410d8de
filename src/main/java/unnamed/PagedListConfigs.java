/*
 * Builds a Paging PagedList.Config from five values; the $default variant fills in each argument
 * whose mask bit is set before delegating.
 */
package unnamed;

import androidx.paging.PagedList;
import kotlin.jvm.internal.Intrinsics;

public final class PagedListConfigs {
    public static final PagedList.Config createConfig(int pageSize, int initialLoadSizeHint,
                                            boolean enablePlaceholders, int prefetchDistance, int maxSize) {
        PagedList.Config.Builder builder = new PagedList.Config.Builder();
        builder.setPageSize(pageSize);
        builder.setInitialLoadSizeHint(initialLoadSizeHint);
        builder.setEnablePlaceholders(enablePlaceholders);
        builder.setPrefetchDistance(prefetchDistance);
        builder.setMaxSize(maxSize);
        PagedList.Config config = builder.build();
        // Throws if build() returned null, so callers never receive a null config.
        Intrinsics.checkExpressionValueIsNotNull(config, "PagedList.Config.Builder\u2026ize)\n            .build()");
        return config;
    }

    public static PagedList.Config createConfig$default(int pageSize, int initialLoadSizeHint, boolean enablePlaceholders, int prefetchDistance, int maxSize, int mask, Object marker) {
        // Bits 2, 4, 8 and 16 default the second to fifth arguments; pageSize has no default.
        // Example: pageSize 20 with mask 30 gives (20, 20, true, 60, Integer.MAX_VALUE).
        if ((mask & 2) != 0) {
            initialLoadSizeHint = pageSize;
        }

        if ((mask & 4) != 0) {
            enablePlaceholders = true;
        }

        if ((mask & 8) != 0) {
            // The default prefetch distance is three pages.
            prefetchDistance = pageSize * 3;
        }

        if ((mask & 16) != 0) {
            maxSize = Integer.MAX_VALUE;
        }

        return createConfig(pageSize, initialLoadSizeHint, enablePlaceholders, prefetchDistance, maxSize);
    }
}
