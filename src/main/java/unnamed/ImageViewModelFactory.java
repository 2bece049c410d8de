/*
 * Supplies the ImageResourceSelectFragment view model with the listing source it loads from.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import org.lorbelix.ui.live.resource.ImageResourceSelectFragment;

/**
 * Makes the view model of the image and video tabs over the given list source.
 */
public final class ImageViewModelFactory implements ViewModelProvider.Factory {
    public final ListingFactory repository;

    public ImageViewModelFactory(ListingFactory repository) {
        this.repository = repository;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not checked; every request gets an ImageResourceViewModel over the same
        // repository.
        return (T) new ImageResourceSelectFragment.ImageResourceViewModel(this.repository);
    }
}
