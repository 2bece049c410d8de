/*
 * Declares typed references to the mute-confirm dialog's message text and confirm button. inflate
 * builds the tree and binding together; bind wraps a tree that is already inflated. Both use the
 * library's default binding component. A concrete subclass fills the two fields from its mapped
 * view slots.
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
 * Binding of layout dialog_live_room_edit_mute_confirm.
 */
public abstract class DialogLiveRoomEditMuteConfirmBinding extends ViewDataBinding {
  public final TextView confirmButton;

  public final TextView message;

  /**
   * Stores the two views as given. The subclass passes confirmButton first and message second,
   * whatever their slot numbers.
   */
  public DialogLiveRoomEditMuteConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.message = message;
  }

  public static DialogLiveRoomEditMuteConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogLiveRoomEditMuteConfirmBinding>inflateInternal(inflater, R.layout.dialog_live_room_edit_mute_confirm, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomEditMuteConfirmBinding bind(View view) {
    return (DialogLiveRoomEditMuteConfirmBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_edit_mute_confirm);
  }
}
