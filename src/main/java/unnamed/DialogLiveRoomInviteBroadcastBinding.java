/*
 * Abstract binding for dialog_live_room_invite_broadcast that exposes no child views, only the
 * root it inherits. Its static inflate and bind obtain the concrete binding through the default
 * binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout dialog_live_room_invite_broadcast.
 */
public abstract class DialogLiveRoomInviteBroadcastBinding extends ViewDataBinding {
  public DialogLiveRoomInviteBroadcastBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogLiveRoomInviteBroadcastBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns it already typed, with the default component resolving which
    // concrete binding class to build.
    return ViewDataBinding.<DialogLiveRoomInviteBroadcastBinding>inflateInternal(inflater, R.layout.dialog_live_room_invite_broadcast, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomInviteBroadcastBinding bind(View view) {
    // The cast assumes the view's tree was inflated from dialog_live_room_invite_broadcast.
    return (DialogLiveRoomInviteBroadcastBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_invite_broadcast);
  }
}
