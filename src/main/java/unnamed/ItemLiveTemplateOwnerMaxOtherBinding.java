/*
 * Abstract binding for layout item_live_template_owner_max_other. inflate makes a fresh view tree
 * and binding, and bind wraps a view already inflated from this layout. Both hand the default
 * binding component to the library, which constructs the concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_live_template_owner_max_other.
 */
public abstract class ItemLiveTemplateOwnerMaxOtherBinding extends ViewDataBinding {
  /**
   * Holds no child views as fields; only the root kept by ViewDataBinding is available.
   */
  public ItemLiveTemplateOwnerMaxOtherBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemLiveTemplateOwnerMaxOtherBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemLiveTemplateOwnerMaxOtherBinding>inflateInternal(inflater, R.layout.item_live_template_owner_max_other, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveTemplateOwnerMaxOtherBinding bind(View view) {
    return (ItemLiveTemplateOwnerMaxOtherBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_live_template_owner_max_other);
  }
}
