/*
 * Returns the fragment it was built with. ViewModelStoreProducer turns that fragment into its view
 * model store when the view model is first created.
 */
package org.lorbelix.ui.live;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FragmentOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
