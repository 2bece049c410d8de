/*
 * Lazily yields the view model store of whatever owner its producer returns, so
 * createViewModelLazy looks up the store only when the view model is first requested.
 */
package org.lorbelix.ui.live;

import androidx.lifecycle.ViewModelStoreOwner;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.ViewModelStore;

public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final Function0 producer;

    @Override
    public final ViewModelStore invoke() {
        // The producer's result is cast to ViewModelStoreOwner. A value of any other type fails
        // here with a ClassCastException.
        ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.producer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProducer(Function0 producer) {
        super(0);
        this.producer = producer;
    }
}
