/*
 * Builds a Listing that bundles a paged list with its loading states and its retry and invalidate
 * actions. Each createListing call makes its own data-source factory, which all five parts share,
 * so separate listings never share sources.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class PagedListingFactory implements ListingFactory {
  public final Executor networkExecutor;

  public PagedListingFactory(Executor networkExecutor) {
    Intrinsics.checkNotNullParameter(networkExecutor, "networkExecutor");
    this.networkExecutor = networkExecutor;
  }

  @Override
  public Listing<Object> createListing(final ListingParams params) {
    Intrinsics.checkNotNullParameter(params, "params");
    ListingDataSourceFactory factory = new ListingDataSourceFactory(this.networkExecutor);
    // Pages are fetched on the same executor that the data-source factory gets for network work.
    LiveData pagedList = new LivePagedListBuilder(factory, PagedListConfigs.createConfig$default(20, 0, false, 20, 0, 18, null)).setFetchExecutor(this.networkExecutor).build();
    // switchMap rebinds to each new source the factory publishes, so after an invalidation the
    // states follow the replacement source.
    LiveData initialLoad = Transformations.switchMap(factory.getSourceLiveData(), InitialLoadMapper.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(initialLoad, "Transformations.switchMa\u2026   it.initialLoad\n      }");
    LiveData loadMore = Transformations.switchMap(factory.getSourceLiveData(), LoadMoreMapper.INSTANCE);
    Intrinsics.checkNotNullExpressionValue(loadMore, "Transformations.switchMa\u2026      it.loadMore\n      }");
    RetryCallback retryCallback = new RetryCallback(factory);
    InvalidateCallback invalidateCallback = new InvalidateCallback(factory);
    // The Listing constructor takes loadMore before initialLoad.
    return new Listing<Object>(pagedList, loadMore, initialLoad, invalidateCallback, retryCallback);
  }
}
