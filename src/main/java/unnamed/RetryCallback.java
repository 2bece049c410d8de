/*
 * Asks the factory's current data source to retry, and does nothing if no source exists yet. The
 * cast expects the factory to publish ListingDataSource values only.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryCallback extends Lambda implements Function0 {
  public final ListingDataSourceFactory factory;

  public RetryCallback(ListingDataSourceFactory factory) {
    super(0);
    this.factory = factory;
  }

  @Override
  public Object invoke() {
    this.invokeRetry();
    return Unit.INSTANCE;
  }

  public final void invokeRetry() {
    ListingDataSource it = (ListingDataSource) this.factory.getSourceLiveData().getValue();
    if (it != null) {
      it.retry();
    }

  }
}
