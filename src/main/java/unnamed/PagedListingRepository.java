package unnamed;

import androidx.lifecycle.LiveData;

import java.util.concurrent.Executor;

/**
 * Paging repository implementation.
 */
public final class PagedListingRepository implements PagingRepository {

  public final Executor networkExecutor;

  public final LocalDataStore dataStore;

  public PagedListingRepository(Executor networkExecutor, LocalDataStore dataStore) {
    er3.e(networkExecutor, "networkExecutor");
    er3.e(dataStore, "dataStore");
    this.networkExecutor = networkExecutor;
    this.dataStore = dataStore;
  }

  @Override
  public Listing<Object> load(ListingRequest params) {
    er3.e(params, "params");
    // One factory feeds the paged list, both status streams and both actions, so they all follow
    // the same data sources.
    SourceFactory sourceFactory = new SourceFactory(
        this.networkExecutor,
        this.dataStore,
        params
    );
    // 18 and 6 are bitmasks selecting which arguments take their default values
    LiveData pagedList = wh.b(
        sourceFactory,
        PagedListConfigs.b(
            params.b(),
            0,
            false,
            params.b(),
            0,
            18,
            null
        ),
        null,
        null,
        this.networkExecutor,
        6,
        null
    );
    LiveData initialLoad = ug.b(
        sourceFactory.b(), InitialLoadMapper.INSTANCE
    );
    er3.d(initialLoad, "Transformations.switchMa\u2026   it.initialLoad\n      }");
    LiveData loadMore = ug.b(
        sourceFactory.b(), LoadMoreMapper.INSTANCE
    );
    er3.d(loadMore, "Transformations.switchMa\u2026      it.loadMore\n      }");
    // Both actions keep the factory rather than a single source, so each call reaches whichever
    // source is current then.
    InvalidateAction invalidateAction = new InvalidateAction(sourceFactory);
    RetryAction retryAction = new RetryAction(sourceFactory);
    // Arguments are positional and loadMore precedes initialLoad; both are raw LiveData, so
    // swapping them would still compile.
    return new Listing<>(
        pagedList,
        loadMore,
        initialLoad,
        retryAction,
        invalidateAction
    );
  }
}
