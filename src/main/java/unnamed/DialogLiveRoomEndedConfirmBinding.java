/*
 * Declares typed references to the ended-confirm dialog's message text and confirm button. inflate
 * builds the tree and binding together; bind wraps an existing tree. Both use the library's
 * default binding component. A concrete subclass fills the two fields.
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
 * Binding of layout dialog_live_room_ended_confirm.
 */
public abstract class DialogLiveRoomEndedConfirmBinding extends ViewDataBinding {
  public final TextView confirm;

  public final TextView message;

  /**
   * Stores the views as given. The subclass passes confirm first and message second.
   */
  public DialogLiveRoomEndedConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirm,
      TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.message = message;
  }

  public static DialogLiveRoomEndedConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogLiveRoomEndedConfirmBinding>inflateInternal(inflater, R.layout.dialog_live_room_ended_confirm, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomEndedConfirmBinding bind(View view) {
    return (DialogLiveRoomEndedConfirmBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_ended_confirm);
  }
}
