/*
 * Invalidates whichever data source the factory currently publishes, and does nothing when none
 * exists yet. Once a source is invalidated, the paging library asks the factory for a fresh one.
 */
package unnamed;

import androidx.paging.DataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InvalidateCallback extends Lambda implements Function0 {
  public final ListingDataSourceFactory factory;

  public InvalidateCallback(ListingDataSourceFactory factory) {
    super(0);
    this.factory = factory;
  }

  @Override
  public Object invoke() {
    this.invokeInvalidate();
    return Unit.INSTANCE;
  }

  public final void invokeInvalidate() {
    DataSource it = this.factory.getSourceLiveData().getValue();
    if (it != null) {
      it.invalidate();
    }

  }
}
