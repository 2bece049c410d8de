/*
 * Abstract binding for the special message item, with no exposed child views. inflate and bind
 * hand its layout id and the default binding component to the data binding library, which creates
 * the matching concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_rtm_special_message.
 */
public abstract class ItemRtmSpecialMessageBinding extends ViewDataBinding {
  public ItemRtmSpecialMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // The local field count is forwarded as given; the concrete subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemRtmSpecialMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemRtmSpecialMessageBinding>inflateInternal(inflater, R.layout.item_rtm_special_message, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRtmSpecialMessageBinding bind(View view) {
    return (ItemRtmSpecialMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_rtm_special_message);
  }
}
