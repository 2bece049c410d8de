/*
 * Declares typed references to the center-confirm dialog's title, message and two text buttons,
 * plus two ways to get a binding. inflate builds the view tree and the binding together; bind
 * attaches a binding to a tree that is already inflated. Both use the library's default binding
 * component, and a concrete subclass fills the four fields from the mapped views.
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
 * Binding of layout dialog_live_room_center_confirm.
 */
public abstract class DialogLiveRoomCenterConfirmBinding extends ViewDataBinding {
  public final TextView cancel;

  public final TextView confirm;

  public final TextView message;

  public final TextView title;

  /**
   * The four views are stored exactly as given. The subclass passes them in this parameter order
   * and passes 0 local fields.
   */
  public DialogLiveRoomCenterConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel,
      TextView confirm,
      TextView message,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.confirm = confirm;
    this.message = message;
    this.title = title;
  }

  public static DialogLiveRoomCenterConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogLiveRoomCenterConfirmBinding>inflateInternal(inflater, R.layout.dialog_live_room_center_confirm, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomCenterConfirmBinding bind(View view) {
    return (DialogLiveRoomCenterConfirmBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_center_confirm);
  }
}
