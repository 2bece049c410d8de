package unnamed;

public final class RetryAction extends fr3 implements vp3 {

  /**
   * Looks up the current source on each call; when null, retrying does nothing.
   */
  public final void retry() {
    Retryable dataSource = (PageDataSource) this.sourceFactory.b().f();
    if (dataSource != null) {
      dataSource.b();
    }
  }

  @Override
  public Object invoke() {
    retry();
    return dn3.a;
  }

  public final SourceFactory sourceFactory;

  public RetryAction(SourceFactory sourceFactory) {
    super(0);
    this.sourceFactory = sourceFactory;
  }

}
