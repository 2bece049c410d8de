package unnamed;

import java.io.Closeable;

public final class CloseableCoroutineScope
  implements Closeable, gv3
{
  public final qo3 context;

  public CloseableCoroutineScope(qo3 context) {
    er3.e(context, "context");
    this.context = context;
  }

  @Override
  public void close() {
    // Closing passes this scope's context to nw3.b without a cause argument.
    nw3.b(z(), null, 1, null);
  }

  @Override
  public qo3 z() {
    return context;
  }
}
