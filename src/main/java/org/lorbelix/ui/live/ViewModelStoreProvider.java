package org.lorbelix.ui.live;

import unnamed.ah;
import unnamed.er3;
import unnamed.fr3;
import unnamed.vp3;
import unnamed.zg;

/**
 * Calls the owner producer on every invoke and casts its result to ah; any other type throws
 * ClassCastException.
 */
public final class ViewModelStoreProvider extends fr3<zg> implements vp3<zg> {
   public final vp3 $ownerProducer;

   public ViewModelStoreProvider(vp3 ownerProducer) {
      super(0);
      this.$ownerProducer = ownerProducer;
   }

   @Override
   public final zg invoke() {
      zg viewModelStore = ((ah)this.$ownerProducer.invoke()).getViewModelStore();
      er3.d(viewModelStore, "ownerProducer().viewModelStore");
      return viewModelStore;
   }
}
