/*
 * Abstract binding for layout item_live_template_owner_max_landscape. inflate creates a new view
 * tree with its binding, and bind attaches a binding to a view already inflated from this layout.
 * Both go through the default binding component, so the library builds the concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_live_template_owner_max_landscape.
 */
public abstract class ItemLiveTemplateOwnerMaxLandscapeBinding extends ViewDataBinding {
  /**
   * Adds no view fields, because the layout exposes no child views by id.
   */
  public ItemLiveTemplateOwnerMaxLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemLiveTemplateOwnerMaxLandscapeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemLiveTemplateOwnerMaxLandscapeBinding>inflateInternal(inflater, R.layout.item_live_template_owner_max_landscape, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveTemplateOwnerMaxLandscapeBinding bind(View view) {
    return (ItemLiveTemplateOwnerMaxLandscapeBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_live_template_owner_max_landscape);
  }
}
