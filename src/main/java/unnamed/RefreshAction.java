/*
 * A no-argument function object that, when invoked, invalidates the paged source that
 * SourceFactory currently publishes, which makes the paged list ask the factory for a new source.
 */
package unnamed;

import androidx.paging.DataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RefreshAction extends Lambda implements Function0 {

  /**
   * Looks up the current source on each call; when null, refreshing does nothing.
   */
  public final void refresh() {
    DataSource dataSource = (PageDataSource) this.sourceFactory.getSourceLiveData().getValue();
    if (dataSource != null) {
      dataSource.invalidate();
    }
  }

  @Override
  public Object invoke() {
    refresh();
    return Unit.INSTANCE;
  }

  public final SourceFactory sourceFactory;

  public RefreshAction(SourceFactory sourceFactory) {
    // Arity 0 matches Function0.
    super(0);
    this.sourceFactory = sourceFactory;
  }

}
