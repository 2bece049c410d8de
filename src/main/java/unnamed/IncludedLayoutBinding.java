/*
 * Abstract data binding base for the included layout; it passes its arguments straight to
 * ViewDataBinding.
 */
package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the layout that LiveRoomBinding's layout includes. It holds no views of its own.
 */
public abstract class IncludedLayoutBinding extends ViewDataBinding {
  public IncludedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
