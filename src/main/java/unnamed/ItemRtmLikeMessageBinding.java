/*
 * Abstract binding for the like message item, which exposes no child views. inflate and bind pass
 * the layout id and the default binding component to the data binding library, which picks the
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
 * Binding of layout item_rtm_like_message.
 */
public abstract class ItemRtmLikeMessageBinding extends ViewDataBinding {
  public ItemRtmLikeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The concrete subclass passes 0 here, as the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemRtmLikeMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemRtmLikeMessageBinding>inflateInternal(inflater, R.layout.item_rtm_like_message, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRtmLikeMessageBinding bind(View view) {
    return (ItemRtmLikeMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_rtm_like_message);
  }
}
