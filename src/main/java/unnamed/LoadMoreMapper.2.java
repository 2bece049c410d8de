package unnamed;

import androidx.lifecycle.LiveData;

public final class LoadMoreMapper<I, O> implements y3<PageDataSource, LiveData<NetworkState>> {

  /**
   * Holds no state, so one shared instance serves every repository.
   */
  public static final LoadMoreMapper INSTANCE = new LoadMoreMapper();

  /**
   * Holds no state, so one shared instance serves every repository.
   */
  @Override
  public final LiveData<NetworkState> apply(PageDataSource dataSource) {
    return dataSource.v();
  }
}
