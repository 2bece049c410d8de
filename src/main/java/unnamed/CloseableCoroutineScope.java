package unnamed;

import java.io.Closeable;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.JobKt;

public final class CloseableCoroutineScope
  implements Closeable, CoroutineScope
{
  public final CoroutineContext context;

  public CloseableCoroutineScope(CoroutineContext context) {
    Intrinsics.checkNotNullParameter(context, "context");
    this.context = context;
  }

  @Override
  public void close() {
    // Closing passes this scope's context to JobKt.cancel without a cause argument.
    JobKt.cancel(getCoroutineContext(), null);
  }

  @Override
  public CoroutineContext getCoroutineContext() {
    return context;
  }
}
