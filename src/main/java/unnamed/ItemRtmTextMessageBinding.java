/*
 * Abstract binding for the text message item that exposes the avatar ImageView and the message and
 * nickname TextViews. inflate and bind give the library the layout id and the default component,
 * and the library builds the concrete subclass.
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
 * Binding of layout item_rtm_text_message.
 */
public abstract class ItemRtmTextMessageBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final TextView message;

  public final TextView nickname;

  /**
   * The views arrive in alphabetical order of field name, not in slot order, so a subclass must
   * cast each slot into the matching argument.
   */
  public ItemRtmTextMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      TextView message,
      TextView nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.message = message;
    this.nickname = nickname;
  }

  public static ItemRtmTextMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemRtmTextMessageBinding>inflateInternal(inflater, R.layout.item_rtm_text_message, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRtmTextMessageBinding bind(View view) {
    return (ItemRtmTextMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_rtm_text_message);
  }
}
