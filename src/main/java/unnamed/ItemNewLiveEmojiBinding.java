/*
 * Abstract binding for layout item_new_live_emoji. inflate makes a new view tree with its binding,
 * and bind wraps a view already inflated from this layout. Both pass the default binding component
 * to the library, which builds the concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_new_live_emoji.
 */
public abstract class ItemNewLiveEmojiBinding extends ViewDataBinding {
  /**
   * Holds no child-view fields; only the root is reachable.
   */
  public ItemNewLiveEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemNewLiveEmojiBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemNewLiveEmojiBinding>inflateInternal(inflater, R.layout.item_new_live_emoji, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNewLiveEmojiBinding bind(View view) {
    return (ItemNewLiveEmojiBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_new_live_emoji);
  }
}
