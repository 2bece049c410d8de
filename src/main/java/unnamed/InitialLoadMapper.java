package unnamed;

import androidx.lifecycle.LiveData;
import androidx.arch.core.util.Function;

/**
 * Stateless, so one shared instance serves every switchMap. Selects the initial-load state of a
 * source.
 */
public final class InitialLoadMapper<I, O> implements Function<ListingDataSource, LiveData<NetworkState>> {
  public static final InitialLoadMapper INSTANCE = new InitialLoadMapper();

  public InitialLoadMapper() {
  }

  @Override
  public final LiveData<NetworkState> apply(ListingDataSource source) {
    return source.getInitialLoad();
  }
}
