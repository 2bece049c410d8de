package unnamed;

import androidx.lifecycle.LiveData;
import androidx.arch.core.util.Function;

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
