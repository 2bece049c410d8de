/*
 * Keeps the scope object it was made with, unchanged and untyped.
 */
package unnamed;

/**
 * Stands in for the unnamed MVP library's scoped component that BasePresenter extends.
 */
public class ScopeComponent {
    public final Object scope;

    public ScopeComponent(Object scope) {
        this.scope = scope;
    }
}
