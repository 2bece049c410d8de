/*
 * Abstract binding for the unknown message item, exposing no child views. Its static inflate and
 * bind give the library this layout id and the default binding component, and the library returns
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
 * Binding of layout item_rtm_unknown_message.
 */
public abstract class ItemRtmUnknownMessageBinding extends ViewDataBinding {
  public ItemRtmUnknownMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemRtmUnknownMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemRtmUnknownMessageBinding>inflateInternal(inflater, R.layout.item_rtm_unknown_message, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRtmUnknownMessageBinding bind(View view) {
    // The cast holds because the library creates the subclass registered for this layout id.
    return (ItemRtmUnknownMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_rtm_unknown_message);
  }
}
