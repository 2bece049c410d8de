/*
 * Ignores modelClass and always returns a CollectResourceViewModel over the held repository;
 * because of the unchecked cast, it must be asked only for that class.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.lorbelix.ui.live.resource.CollectResourceSelectFragment;

/**
 * Makes the collect tab's view model over the given list source.
 */
public final class CollectViewModelFactory implements ViewModelProvider.Factory {
    public final ListingFactory repository;

    public CollectViewModelFactory(ListingFactory repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new CollectResourceSelectFragment.CollectResourceViewModel(this.repository);
    }
}
