/*
 * Builds a paged listing for one request. A single source factory feeds a LiveData paged list and
 * two status streams that follow whichever source the factory currently exposes. Refresh and retry
 * actions are bound to that same factory. Page fetches run on the network executor passed in at
 * construction.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;
import androidx.lifecycle.Transformations;
import androidx.paging.LivePagedListBuilder;
import kotlin.jvm.internal.Intrinsics;

/**
 * Paging repository implementation.
 */
public final class PagedListingRepository implements PagingRepository {

  public final Executor networkExecutor;

  public final LocalDataStore dataStore;

  public PagedListingRepository(Executor networkExecutor, LocalDataStore dataStore) {
    Intrinsics.checkNotNullParameter(networkExecutor, "networkExecutor");
    Intrinsics.checkNotNullParameter(dataStore, "dataStore");
    this.networkExecutor = networkExecutor;
    this.dataStore = dataStore;
  }

  @Override
  public Listing<Object> load(ListingRequest params) {
    Intrinsics.checkNotNullParameter(params, "params");
    // A new factory is made for each call, so each listing owns its own sources. All five listing
    // parts must share it so that refresh and retry reach the sources the lists observe.
    SourceFactory sourceFactory = new SourceFactory(
        this.networkExecutor,
        this.dataStore,
        params
    );
    // 18 is a bitmask selecting which arguments take their default values
    LiveData pagedList = new LivePagedListBuilder(
        sourceFactory,
        PagedListConfigs.createConfig$default(
            params.getPageSize(),
            0,
            false,
            params.getPageSize(),
            0,
            18,
            null
        )
    ).setFetchExecutor(this.networkExecutor).build();
    // switchMap re-subscribes each time the factory publishes a new source, so the status follows
    // the current source after a refresh.
    LiveData initialLoad = Transformations.switchMap(
        sourceFactory.getSourceLiveData(), InitialLoadMapper.INSTANCE
    );
    Intrinsics.checkNotNullExpressionValue(initialLoad, "Transformations.switchMa\u2026   it.initialLoad\n      }");
    LiveData loadMore = Transformations.switchMap(
        sourceFactory.getSourceLiveData(), LoadMoreMapper.INSTANCE
    );
    Intrinsics.checkNotNullExpressionValue(loadMore, "Transformations.switchMa\u2026      it.loadMore\n      }");
    PageRetryAction retryAction = new PageRetryAction(sourceFactory);
    RefreshAction refreshAction = new RefreshAction(sourceFactory);
    return new Listing<>(
        pagedList,
        loadMore,
        initialLoad,
        refreshAction,
        retryAction
    );
  }
}
