/*
 * Abstract binding for layout item_live_template_owner_max with two entry points: inflate builds a
 * new view tree and its binding, and bind wraps a view already inflated from this layout. Both
 * pass the default binding component, so the data binding library picks and constructs the
 * concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_live_template_owner_max.
 */
public abstract class ItemLiveTemplateOwnerMaxBinding extends ViewDataBinding {
  /**
   * Exposes no child views; only the root that ViewDataBinding keeps is reachable.
   */
  public ItemLiveTemplateOwnerMaxBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemLiveTemplateOwnerMaxBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemLiveTemplateOwnerMaxBinding>inflateInternal(inflater, R.layout.item_live_template_owner_max, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveTemplateOwnerMaxBinding bind(View view) {
    return (ItemLiveTemplateOwnerMaxBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_live_template_owner_max);
  }
}
