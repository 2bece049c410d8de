package org.lorbelix.ui.live;

import androidx.fragment.app.Fragment;

import unnamed.fr3;
import unnamed.vp3;

/**
 * Returns the fragment given at construction, which serves as the owner whose view model store is
 * read.
 */
public final class FragmentProvider extends fr3<Fragment> implements vp3<Fragment> {
   public final Fragment $this_viewModels;

   public FragmentProvider(Fragment fragment) {
      super(0);
      this.$this_viewModels = fragment;
   }

   @Override
   public final Fragment invoke() {
      return this.$this_viewModels;
   }
}
