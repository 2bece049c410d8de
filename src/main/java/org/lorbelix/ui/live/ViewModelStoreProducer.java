package org.lorbelix.ui.live;

import unnamed.ViewModelStoreOwner;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Function0;
import unnamed.ObjectRegistry;

/**
 * Fetches the store only when the lazy view model is first built. The producer must return a
 * ViewModelStoreOwner or the cast fails.
 */
public final class ViewModelStoreProducer extends Lambda<ObjectRegistry> implements Function0<ObjectRegistry> {
    public final Function0 producer;

    @Override
    public final ObjectRegistry invoke() {
        ObjectRegistry viewModelStore = ((ViewModelStoreOwner) this.producer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ViewModelStoreProducer(Function0 function0) {
        super(0);
        this.producer = function0;
    }
}
