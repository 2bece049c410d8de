package androidx.databinding;

/**
 * The component that the data-binding build generates for an app. The app declares no binding
 * adapters that need an instance, so it has no methods.
 */
public interface DataBindingComponent {
}
