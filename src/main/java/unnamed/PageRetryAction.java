/*
 * A no-argument Kotlin function that retries whatever PageDataSource its SourceFactory currently
 * holds, and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PageRetryAction extends Lambda implements Function0 {

  /**
   * Looks up the current source on each call; when it is null, retrying does nothing.
   */
  public final void retry() {
    PageDataSource dataSource = this.sourceFactory.getSourceLiveData().getValue();
    if (dataSource != null) {
      dataSource.retry();
    }
  }

  @Override
  public Object invoke() {
    retry();
    return Unit.INSTANCE;
  }

  public final SourceFactory sourceFactory;

  public PageRetryAction(SourceFactory sourceFactory) {
    // Arity 0 matches the Function0 it implements.
    super(0);
    this.sourceFactory = sourceFactory;
  }

}
