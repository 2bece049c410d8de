/*
 * Resolves a ViewModelStore lazily: each invoke calls the wrapped provider, casts its result to
 * ViewModelStoreOwner and returns that owner's store. The provider must return an owner, or invoke
 * throws ClassCastException.
 */
package org.lorbelix.ui.live.emoji;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 provider;

    public final ViewModelStore invoke() {
        ViewModelStore store = ((ViewModelStoreOwner) this.provider.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "ownerProducer().viewModelStore");
        return store;
    }

    public ViewModelStoreProvider(Function0 provider) {
        super(0);
        this.provider = provider;
    }
}
