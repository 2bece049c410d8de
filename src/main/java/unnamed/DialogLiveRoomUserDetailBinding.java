/*
 * Abstract binding for dialog_live_room_user_detail. It exposes eleven views, among them an
 * avatar, a close view, follow, add-friend, kick and mute buttons with progress bars or dividers
 * beside them, and it holds one User variable. Every view field is final and set once in the
 * constructor. The User is stored in mUser by the subclass's setUser and read back by getUser.
 * inflate and bind build the concrete binding through the default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;
import org.lorbelix.persistence.User;

/**
 * Binding of layout dialog_live_room_user_detail.
 */
public abstract class DialogLiveRoomUserDetailBinding extends ViewDataBinding {
  public final Button addFriend;

  public final ProgressBar addFriendProgress;

  public final ImageView avatar;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  public final View close;

  public final Button follow;

  public final ProgressBar followProgress;

  public final View kickDivider;

  public final Button kickUser;

  public final View muteDivider;

  public final Button muteUser;

  public final ProgressBar muteUserProgress;

  /**
   * Protected so the subclass's setUser can store it; null until a value is stored.
   */
  protected User mUser;

  public DialogLiveRoomUserDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addFriend,
      ProgressBar addFriendProgress,
      ImageView avatar,
      View close,
      Button follow,
      ProgressBar followProgress,
      View kickDivider,
      Button kickUser,
      View muteDivider,
      Button muteUser,
      ProgressBar muteUserProgress) {
    // The eleven views are assigned in parameter order, so the implementation must pass them in
    // the same order.
    super(_bindingComponent, _root, _localFieldCount);
    this.addFriend = addFriend;
    this.addFriendProgress = addFriendProgress;
    this.avatar = avatar;
    this.close = close;
    this.follow = follow;
    this.followProgress = followProgress;
    this.kickDivider = kickDivider;
    this.kickUser = kickUser;
    this.muteDivider = muteDivider;
    this.muteUser = muteUser;
    this.muteUserProgress = muteUserProgress;
  }

  /**
   * getUser reads only mUser, so an implementation that does not store the argument leaves getUser
   * returning the previous value.
   */
  public abstract void setUser(User user);

  public User getUser() {
    // Returns the last stored user, or null before any has been set.
    return mUser;
  }

  public static DialogLiveRoomUserDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns the typed binding; the User is still null until setUser is
    // called.
    return ViewDataBinding.<DialogLiveRoomUserDetailBinding>inflateInternal(inflater, R.layout.dialog_live_room_user_detail, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomUserDetailBinding bind(View view) {
    // The cast assumes the view was inflated from dialog_live_room_user_detail.
    return (DialogLiveRoomUserDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_user_detail);
  }
}
