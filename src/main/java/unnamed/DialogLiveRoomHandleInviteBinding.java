/*
 * Declares typed references to the invite-handling dialog's views: avatar, close button, the
 * join-later and join-now frames with their icon texts, description texts and confirm button. It
 * also holds a ViewModel variable. inflate builds the tree and binding together; bind wraps an
 * existing tree. Both use the library's default binding component. A concrete subclass fills the
 * nine view fields and decides how setViewModel stores the variable, which getViewModel reads
 * back.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import org.galrino.gtvapp.R;

/**
 * Binding of layout dialog_live_room_handle_invite.
 */
public abstract class DialogLiveRoomHandleInviteBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final FrameLayout btnJoinLater;

  public final FrameLayout btnJoinNow;

  public final TextView checkDesc;

  public final View closeButton;

  public final TextView confirmButton;

  public final TextView inviteDesc;

  public final TextView joinLaterIcon;

  public final TextView joinNowIcon;

  /**
   * Written only through the subclass's setViewModel; null until one is set.
   */
  protected ViewModel mViewModel;

  /**
   * Stores the nine views as given. The subclass must cast its slots to match this parameter
   * order.
   */
  public DialogLiveRoomHandleInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      FrameLayout btnJoinLater,
      FrameLayout btnJoinNow,
      TextView checkDesc,
      View closeButton,
      TextView confirmButton,
      TextView inviteDesc,
      TextView joinLaterIcon,
      TextView joinNowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btnJoinLater = btnJoinLater;
    this.btnJoinNow = btnJoinNow;
    this.checkDesc = checkDesc;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.inviteDesc = inviteDesc;
    this.joinLaterIcon = joinLaterIcon;
    this.joinNowIcon = joinNowIcon;
  }

  /**
   * Implemented by the subclass, which also routes the layout variable named viewModel here from
   * setVariable.
   */
  public abstract void setViewModel(ViewModel viewModel);

  public ViewModel getViewModel() {
    // Returns the last value given to setViewModel, or null if none was given.
    return mViewModel;
  }

  public static DialogLiveRoomHandleInviteBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogLiveRoomHandleInviteBinding>inflateInternal(inflater, R.layout.dialog_live_room_handle_invite, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomHandleInviteBinding bind(View view) {
    return (DialogLiveRoomHandleInviteBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_handle_invite);
  }
}
