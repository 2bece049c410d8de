package org.lorbelix.ui.live.resource;

import unnamed.ViewModelStoreOwner;
import unnamed.Intrinsics;
import unnamed.Lambda;
import unnamed.Function0;
import unnamed.ObjectRegistry;

/**
 * Asks the owner producer for the owner on each call and returns that owner's view model store.
 * The owner must implement ViewModelStoreOwner, or the cast throws.
 */
public final class ImageViewModelStoreProducer extends Lambda<ObjectRegistry> implements Function0<ObjectRegistry> {
    @Override
    public final ObjectRegistry invoke() {
        ObjectRegistry viewModelStore = ((ViewModelStoreOwner)this.ownerProducer.invoke()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
        return viewModelStore;
    }

    public ImageViewModelStoreProducer(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    public final Function0 ownerProducer;
}
