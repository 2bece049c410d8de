/*
 * Sits in androidx.fragment.app so that Java's package access lets it return the fragment's
 * mDefaultFactory field as it is.
 */
package androidx.fragment.app;

import androidx.lifecycle.ViewModelProvider;

/**
 * Reads the package-private default factory of a Fragment for unnamed.FragmentOwnerDelegate, a
 * copy of FragmentViewLifecycleOwner outside this package.
 */
public final class DefaultFactoryAccess {
    public static ViewModelProvider.Factory getDefaultFactory(Fragment fragment) {
        return fragment.mDefaultFactory;
    }
}
