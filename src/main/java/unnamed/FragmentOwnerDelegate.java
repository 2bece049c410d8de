/*
 * Stands in for a fragment as lifecycle owner, saved-state owner and ViewModel-store owner,
 * pairing a supplied ViewModelStore with its own LifecycleRegistry and
 * SavedStateRegistryController. The registry and controller are created lazily and together by
 * ensureInitialized, which the three owner getters call. handleLifecycleEvent, setCurrentState,
 * performRestore and performSave do not call it, so a getter or ensureInitialized must run before
 * them. The default ViewModel factory is the fragment's own factory when that differs from the
 * fragment's default one; otherwise a SavedStateViewModelFactory bound to this delegate is built
 * once and cached.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;

import androidx.fragment.app.DefaultFactoryAccess;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;

public class FragmentOwnerDelegate implements HasDefaultViewModelProviderFactory, SavedStateRegistryOwner, ViewModelStoreOwner {
    /**
     * Null until ensureInitialized runs; isInitialized reports exactly whether it has been set.
     */
    public LifecycleRegistry lifecycleRegistry = null;
    public final Fragment fragment;
    /**
     * Created in the same step as lifecycleRegistry, so the two are either both null or both set.
     */
    public SavedStateRegistryController savedStateController = null;
    public final ViewModelStore viewModelStore;
    /**
     * Cached factory; it is replaced by the fragment's custom factory every time one is detected.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public FragmentOwnerDelegate(Fragment fragment, ViewModelStore viewModelStore) {
        this.fragment = fragment;
        this.viewModelStore = viewModelStore;
    }

    public void handleLifecycleEvent(Lifecycle.Event event) {
        // Throws NullPointerException if called before initialization, because lifecycleRegistry
        // is still null.
        this.lifecycleRegistry.handleLifecycleEvent(event);
    }

    public void ensureInitialized() {
        // The null check makes repeated calls harmless; only the first call creates the registry
        // and controller.
        if (this.lifecycleRegistry == null) {
            this.lifecycleRegistry = new LifecycleRegistry(this);
            this.savedStateController = SavedStateRegistryController.create(this);
        }
    }

    public boolean isInitialized() {
        return this.lifecycleRegistry != null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = this.fragment.getDefaultViewModelProviderFactory();
        // Comparing with the fragment's default factory shows whether the fragment was given a
        // custom factory; if it was, that factory wins over the cached one.
        boolean hasCustomFactory = !factory.equals(DefaultFactoryAccess.getDefaultFactory(this.fragment));
        if (hasCustomFactory) {
            this.viewModelFactory = factory;
            return factory;
        }
        if (this.viewModelFactory == null) {
            Application application = null;
            Context appContext = this.fragment.requireContext().getApplicationContext();
            // Unwraps base contexts until an Application is reached; if the chain ends without
            // one, application stays null and the factory is built with null.
            while (appContext instanceof ContextWrapper) {
                if (appContext instanceof Application) {
                    application = (Application) appContext;
                    break;
                }
                appContext = ((ContextWrapper) appContext).getBaseContext();
            }
            // The factory uses this delegate, not the fragment, as its saved-state owner, and the
            // fragment's arguments as default arguments.
            this.viewModelFactory = new SavedStateViewModelFactory(application, this, this.fragment.getArguments());
        }
        return viewModelFactory;
    }

    @Override
    public Lifecycle getLifecycle() {
        ensureInitialized();
        return this.lifecycleRegistry;
    }

    @Override
    public SavedStateRegistry getSavedStateRegistry() {
        ensureInitialized();
        return savedStateController.getSavedStateRegistry();
    }

    public void performRestore(Bundle savedState) {
        // Requires prior initialization, since savedStateController is null until then.
        this.savedStateController.performRestore(savedState);
    }

    public void performSave(Bundle outBundle) {
        this.savedStateController.performSave(outBundle);
    }

    public void setCurrentState(Lifecycle.State state) {
        this.lifecycleRegistry.setCurrentState(state);
    }

    @Override
    public ViewModelStore getViewModelStore() {
        ensureInitialized();
        // Initialization runs here even though the store was passed in, so asking for the store
        // also creates the lifecycle and saved-state registries.
        return viewModelStore;
    }
}
