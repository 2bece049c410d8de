/*
 * Abstract binding for dialog_live_room_kicked_confirm that exposes the layout's single id-tagged
 * TextView as confirm. The field is fixed at construction, and inflate and bind obtain instances
 * through the default component.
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
 * Binding of layout dialog_live_room_kicked_confirm.
 */
public abstract class DialogLiveRoomKickedConfirmBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so it always refers to the view found when the
   * layout was inflated.
   */
  public final TextView confirm;

  public DialogLiveRoomKickedConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
  }

  public static DialogLiveRoomKickedConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns the typed binding with confirm already set.
    return ViewDataBinding.<DialogLiveRoomKickedConfirmBinding>inflateInternal(inflater, R.layout.dialog_live_room_kicked_confirm, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomKickedConfirmBinding bind(View view) {
    // The cast assumes the view was inflated from dialog_live_room_kicked_confirm.
    return (DialogLiveRoomKickedConfirmBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_kicked_confirm);
  }
}
