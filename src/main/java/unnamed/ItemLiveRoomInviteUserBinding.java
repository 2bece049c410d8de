/*
 * Declares typed handles for the item_live_room_invite_user layout: an avatar ImageView, invite
 * and nickname TextViews, and a ProgressBar. Its inflate and bind entry points both go through the
 * default DataBindingComponent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_live_room_invite_user.
 */
public abstract class ItemLiveRoomInviteUserBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final TextView invite;

  public final TextView nickname;

  public final ProgressBar progressBar;

  /**
   * invite and nickname share the TextView type, so swapping them at a call site still compiles
   * but stores each view under the other's name.
   */
  public ItemLiveRoomInviteUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      TextView invite,
      TextView nickname,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.invite = invite;
    this.nickname = nickname;
    this.progressBar = progressBar;
  }

  public static ItemLiveRoomInviteUserBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemLiveRoomInviteUserBinding>inflateInternal(inflater, R.layout.item_live_room_invite_user, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast expects a view inflated from item_live_room_invite_user.
   */
  public static ItemLiveRoomInviteUserBinding bind(View view) {
    return (ItemLiveRoomInviteUserBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_live_room_invite_user);
  }
}
