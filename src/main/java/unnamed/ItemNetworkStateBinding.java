package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_network_state.
 */
public abstract class ItemNetworkStateBinding extends ViewDataBinding {
  public ItemNetworkStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemNetworkStateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemNetworkStateBinding>inflateInternal(inflater, R.layout.item_network_state, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNetworkStateBinding bind(View view) {
    return (ItemNetworkStateBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_network_state);
  }
}
