/*
 * Stateless switchMap function that maps a data source to its load-more state LiveData, used
 * through the shared INSTANCE.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import kotlin.jvm.functions.Function1;

public final class LoadMoreMapper<I, O> implements Function1<ListingDataSource, LiveData<NetworkState>> {
  public static final LoadMoreMapper INSTANCE = new LoadMoreMapper();

  public LoadMoreMapper() {
  }

  @Override
  public final LiveData<NetworkState> invoke(ListingDataSource source) {
    return source.getLoadMore();
  }
}
