package unnamed;

import androidx.paging.DataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RetryAction extends Lambda implements Function0 {

  /**
   * Looks up the current source on each call; when null, retrying does nothing.
   */
  public final void retry() {
    DataSource dataSource = (PageDataSource) this.sourceFactory.getSourceLiveData().getValue();
    if (dataSource != null) {
      dataSource.invalidate();
    }
  }

  @Override
  public Object invoke() {
    retry();
    return Unit.INSTANCE;
  }

  public final SourceFactory sourceFactory;

  public RetryAction(SourceFactory sourceFactory) {
    super(0);
    this.sourceFactory = sourceFactory;
  }

}
