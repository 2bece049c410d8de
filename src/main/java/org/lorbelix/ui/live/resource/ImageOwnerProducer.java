/*
 * Kotlin no-argument function that always returns the fragment given to its constructor, used as
 * the owner for ImageResourceSelectFragment's view-model store lookup.
 */
package org.lorbelix.ui.live.resource;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImageOwnerProducer extends Lambda<Fragment> implements Function0<Fragment> {
    @Override
    public final Fragment invoke() {
        return this.fragment;
    }

    public ImageOwnerProducer(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    public final Fragment fragment;
}
