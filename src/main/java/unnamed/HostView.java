/*
 * Gives the presenter the scope object that its view owns.
 */
package unnamed;

/**
 * Stands in for the view side of the unnamed MVP library that BasePresenter binds to: it owns the
 * scope.
 */
public interface HostView {
    Object getScope();
}
