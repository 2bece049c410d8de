package unnamed;

import androidx.lifecycle.LiveData;

public final class InitialLoadMapper<I, O> implements y3<PageDataSource, LiveData<NetworkState>> {

  public static final InitialLoadMapper INSTANCE = new InitialLoadMapper();

  @Override
  public final LiveData<NetworkState> apply(PageDataSource dataSource) {
    return dataSource.u();
  }
}
