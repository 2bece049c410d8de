/*
 * Builds a presenter within its HostView's scope and keeps the view for later use.
 */
package unnamed;

public class BasePresenter extends ScopeComponent implements ScopeMember {
  public final HostView view;

  public BasePresenter(HostView view) {
    super(view.getScope());
    Args.notNull(view);
    this.view = view;
  }
}
