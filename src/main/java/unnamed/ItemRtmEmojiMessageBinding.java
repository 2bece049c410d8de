/*
 * Abstract binding for layout item_rtm_emoji_message that exposes avatar and emoji images, a
 * nickname text and a plain View named deleted as final fields. inflate builds a new view tree and
 * its binding, and bind wraps an existing view from this layout. Both use the default binding
 * component, so the library constructs the concrete subclass, which supplies the four views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_rtm_emoji_message.
 */
public abstract class ItemRtmEmojiMessageBinding extends ViewDataBinding {
  public final ImageView avatar;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  public final View deleted;

  public final ImageView emoji;

  public final TextView nickname;

  /**
   * Views arrive in field order; the subclass is responsible for casting and passing each mapped
   * view in this order.
   */
  public ItemRtmEmojiMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      View deleted,
      ImageView emoji,
      TextView nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.deleted = deleted;
    this.emoji = emoji;
    this.nickname = nickname;
  }

  public static ItemRtmEmojiMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemRtmEmojiMessageBinding>inflateInternal(inflater, R.layout.item_rtm_emoji_message, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRtmEmojiMessageBinding bind(View view) {
    return (ItemRtmEmojiMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_rtm_emoji_message);
  }
}
