/*
 * Sits in androidx.lifecycle, where ViewModel's package-private and protected members are visible.
 * Each static method forwards one call with its arguments and returns the result unchanged.
 * Nothing is stored.
 */
package androidx.lifecycle;

/**
 * Reaches the package-private and protected parts of ViewModel for unnamed.ObjectRegistry (a copy
 * of ViewModelStore) and unnamed.ViewModelScopeKt (a copy of ViewModelKt), outside this package.
 */
public final class ViewModelAccess {
    public static void clear(ViewModel viewModel) {
        viewModel.clear();
    }

    public static void onCleared(ViewModel viewModel) {
        viewModel.onCleared();
    }

    public static <T> T getTag(ViewModel viewModel, String key) {
        return viewModel.getTag(key);
    }

    public static <T> T setTagIfAbsent(ViewModel viewModel, String key, T newValue) {
        return viewModel.setTagIfAbsent(key, newValue);
    }
}
