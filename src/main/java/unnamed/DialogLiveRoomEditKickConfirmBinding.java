/*
 * Declares typed references to the kick-confirm dialog's avatar image, nickname text, progress bar
 * and two text buttons. It also offers inflate, which builds the tree and binding together, and
 * bind, which wraps an existing tree. Both use the library's default binding component. A concrete
 * subclass supplies the five views after mapping the layout.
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
 * Binding of layout dialog_live_room_edit_kick_confirm.
 */
public abstract class DialogLiveRoomEditKickConfirmBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final TextView cancel;

  public final TextView confirm;

  public final TextView nickname;

  public final ProgressBar progressBar;

  /**
   * Stores the views as passed. The subclass must cast its array slots to match this parameter
   * order: avatar, cancel, confirm, nickname, progressBar.
   */
  public DialogLiveRoomEditKickConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      TextView cancel,
      TextView confirm,
      TextView nickname,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cancel = cancel;
    this.confirm = confirm;
    this.nickname = nickname;
    this.progressBar = progressBar;
  }

  public static DialogLiveRoomEditKickConfirmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogLiveRoomEditKickConfirmBinding>inflateInternal(inflater, R.layout.dialog_live_room_edit_kick_confirm, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomEditKickConfirmBinding bind(View view) {
    return (DialogLiveRoomEditKickConfirmBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_edit_kick_confirm);
  }
}
