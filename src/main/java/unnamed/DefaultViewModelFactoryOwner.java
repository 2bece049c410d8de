package unnamed;

import androidx.lifecycle.ViewModelProvider;

/**
 * Interface for an owner of a default {@link ViewModelProvider.Factory}.
 */
public interface DefaultViewModelFactoryOwner {
    /**
     * Returns the default {@link ViewModelProvider.Factory} of this owner.
     * @return default {@link ViewModelProvider.Factory}
     */
    ViewModelProvider.Factory getDefaultViewModelProviderFactory();
}
