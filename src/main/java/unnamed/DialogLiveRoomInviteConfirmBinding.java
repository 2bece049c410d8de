/*
 * Abstract binding for dialog_live_room_invite_confirm that adds no view fields of its own and
 * keeps only the inherited root. inflate and bind create or attach the concrete binding through
 * the default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout dialog_live_room_invite_confirm.
 */
public abstract class DialogLiveRoomInviteConfirmBinding extends ViewDataBinding {
  public DialogLiveRoomInviteConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogLiveRoomInviteConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns the typed binding, so callers never build the implementation
    // class themselves.
    return ViewDataBinding.<DialogLiveRoomInviteConfirmBinding>inflateInternal(inflater, R.layout.dialog_live_room_invite_confirm, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomInviteConfirmBinding bind(View view) {
    // The cast holds only if the view came from dialog_live_room_invite_confirm.
    return (DialogLiveRoomInviteConfirmBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_invite_confirm);
  }
}
