package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Stateless, so one shared instance serves every switchMap. Selects the load-more state.
 */
public final class LoadMoreMapper<I, O> implements Function<ListingDataSource, LiveData<NetworkState>> {
  public static final LoadMoreMapper INSTANCE = new LoadMoreMapper();

  public LoadMoreMapper() {
  }

  @Override
  public final LiveData<NetworkState> apply(ListingDataSource source) {
    return source.getLoadMore();
  }
}
