package unnamed;

public final class InvalidateAction extends fr3 implements vp3 {

  /**
   * Looks up the current source on each call; when it is null, invalidating does nothing.
   */
  public final void invalidate() {
    PageDataSource dataSource = (PageDataSource) this.sourceFactory.b().f();
    if (dataSource != null) {
      dataSource.w();
    }
  }

  @Override
  public Object invoke() {
    invalidate();
    return dn3.a;
  }

  public final SourceFactory sourceFactory;

  public InvalidateAction(SourceFactory sourceFactory) {
    super(0);
    this.sourceFactory = sourceFactory;
  }

}
