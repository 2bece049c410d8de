/*
 * Stateless switchMap function that maps a data source to its initial-load state LiveData; callers
 * use the shared INSTANCE instead of new objects.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import kotlin.jvm.functions.Function1;

public final class InitialLoadMapper<I, O> implements Function1<ListingDataSource, LiveData<NetworkState>> {
  public static final InitialLoadMapper INSTANCE = new InitialLoadMapper();

  public InitialLoadMapper() {
  }

  @Override
  public final LiveData<NetworkState> invoke(ListingDataSource source) {
    return source.getInitialLoad();
  }
}
