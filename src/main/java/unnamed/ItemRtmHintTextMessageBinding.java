/*
 * Abstract binding for the hint text item that exposes its message TextView. inflate and bind pass
 * the layout id and the default binding component to the data binding library, which builds the
 * concrete subclass for that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_rtm_hint_text_message.
 */
public abstract class ItemRtmHintTextMessageBinding extends ViewDataBinding {
  public final TextView message;

  public ItemRtmHintTextMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
  }

  public static ItemRtmHintTextMessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, LayoutInflater adds the inflated view to root at once; with false,
    // root only supplies layout parameters.
    return ViewDataBinding.<ItemRtmHintTextMessageBinding>inflateInternal(inflater, R.layout.item_rtm_hint_text_message, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRtmHintTextMessageBinding bind(View view) {
    return (ItemRtmHintTextMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_rtm_hint_text_message);
  }
}
