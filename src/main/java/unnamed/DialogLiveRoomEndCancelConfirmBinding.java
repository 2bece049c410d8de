/*
 * Declares typed references to the end-cancel dialog's cancel text and positive text. inflate
 * builds the tree and binding together; bind wraps an already inflated tree. Both use the
 * library's default binding component. A concrete subclass supplies the two views from its mapped
 * slots.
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
 * Binding of layout dialog_live_room_end_cancel_confirm.
 */
public abstract class DialogLiveRoomEndCancelConfirmBinding extends ViewDataBinding {
  public final TextView cancel;

  public final TextView positiveText;

  /**
   * Stores the views as given. The subclass passes cancel first and positiveText second.
   */
  public DialogLiveRoomEndCancelConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      TextView positiveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.positiveText = positiveText;
  }

  public static DialogLiveRoomEndCancelConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogLiveRoomEndCancelConfirmBinding>inflateInternal(inflater, R.layout.dialog_live_room_end_cancel_confirm, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomEndCancelConfirmBinding bind(View view) {
    return (DialogLiveRoomEndCancelConfirmBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_end_cancel_confirm);
  }
}
