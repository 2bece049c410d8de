/*
 * Exposes the emoji ImageView of item_live_emoji, and creates the binding either by inflating the
 * layout or from an already inflated view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_live_emoji.
 */
public abstract class ItemLiveEmojiBinding extends ViewDataBinding {
  public final ImageView emojiImage;

  public ItemLiveEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emojiImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiImage = emojiImage;
  }

  public static ItemLiveEmojiBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the new view is added to
    // root.
    return ViewDataBinding.<ItemLiveEmojiBinding>inflateInternal(inflater, R.layout.item_live_emoji, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveEmojiBinding bind(View view) {
    // The view must be the root of an item_live_emoji layout, or the binding fails.
    return (ItemLiveEmojiBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_live_emoji);
  }
}
