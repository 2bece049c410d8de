/*
 * Kotlin no-argument function that looks up the ViewModelStore lazily. Each invoke calls the
 * wrapped owner producer, casts the result to ViewModelStoreOwner, returns that owner's store, and
 * rejects a null store.
 */
package org.lorbelix.ui.live.resource;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public CollectViewModelStoreProducer(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;

    }

    public final Function0 ownerProducer;
}
