/*
 * Declares the fields and factory methods of the self-detail dialog's binding: the avatar image,
 * the close view and the User that the concrete class displays. inflate builds a new view tree and
 * its binding in one step. bind attaches a binding to a view already inflated from that layout.
 * Both use the app's default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;
import org.lorbelix.persistence.User;

/**
 * Binding of layout dialog_live_room_user_self_detail.
 */
public abstract class DialogLiveRoomUserSelfDetailBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final View close;

  /**
   * Stays null until setUser is called, and getUser returns it as it is.
   */
  protected User mUser;

  public DialogLiveRoomUserSelfDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      View close) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.close = close;
  }

  public abstract void setUser(User user);

  public User getUser() {
    return mUser;
  }

  public static DialogLiveRoomUserSelfDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogLiveRoomUserSelfDetailBinding>inflateInternal(inflater, R.layout.dialog_live_room_user_self_detail, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomUserSelfDetailBinding bind(View view) {
    return (DialogLiveRoomUserSelfDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_user_self_detail);
  }
}
