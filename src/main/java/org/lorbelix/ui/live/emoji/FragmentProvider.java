/*
 * A Function0 that returns the fragment given at construction on every call;
 * ViewModelStoreProvider uses it to find the store owner.
 */
package org.lorbelix.ui.live.emoji;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {

    public final Fragment fragment;
    public final Fragment invoke() {
        return this.fragment;
    }

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
