/*
 * Abstract binding for layout item_live_template_owner_max_other_landscape. inflate creates the
 * view tree along with its binding, and bind wraps a view that was already inflated from this
 * layout. Both use the default binding component, so the data binding library chooses and builds
 * the concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_live_template_owner_max_other_landscape.
 */
public abstract class ItemLiveTemplateOwnerMaxOtherLandscapeBinding extends ViewDataBinding {
  /**
   * No child-view fields exist; only the root held by ViewDataBinding can be reached.
   */
  public ItemLiveTemplateOwnerMaxOtherLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemLiveTemplateOwnerMaxOtherLandscapeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemLiveTemplateOwnerMaxOtherLandscapeBinding>inflateInternal(inflater, R.layout.item_live_template_owner_max_other_landscape, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveTemplateOwnerMaxOtherLandscapeBinding bind(View view) {
    return (ItemLiveTemplateOwnerMaxOtherLandscapeBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_live_template_owner_max_other_landscape);
  }
}
