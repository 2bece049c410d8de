/*
 * The abstract binding for the broadcaster edit dialog: it keeps the eleven views the layout
 * exposes by id, sets them once in the constructor, and offers inflate and bind through the
 * default binding component. It holds no included bindings, so nothing is registered as contained.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout dialog_live_room_broadcaster_edit.
 */
public abstract class DialogLiveRoomBroadcasterEditBinding extends ViewDataBinding {
  public final ImageView avatar;

  /**
   * close and fullscreen are typed as plain View, so any view class in the layout fits them.
   */
  public final View close;

  public final View fullscreen;

  public final TextView fullscreenSwitch;

  public final LinearLayout kickUser;

  public final TextView kickUserText;

  public final LinearLayout muteUser;

  public final TextView muteUserText;

  public final TextView nickname;

  public final ProgressBar progressBar;

  public final TextView title;

  public DialogLiveRoomBroadcasterEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      View close,
      View fullscreen,
      TextView fullscreenSwitch,
      LinearLayout kickUser,
      TextView kickUserText,
      LinearLayout muteUser,
      TextView muteUserText,
      TextView nickname,
      ProgressBar progressBar,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.close = close;
    this.fullscreen = fullscreen;
    this.fullscreenSwitch = fullscreenSwitch;
    this.kickUser = kickUser;
    this.kickUserText = kickUserText;
    this.muteUser = muteUser;
    this.muteUserText = muteUserText;
    this.nickname = nickname;
    this.progressBar = progressBar;
    this.title = title;
  }

  public static DialogLiveRoomBroadcasterEditBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Builds the view tree and its concrete binding in one step; with attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<DialogLiveRoomBroadcasterEditBinding>inflateInternal(inflater, R.layout.dialog_live_room_broadcaster_edit, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomBroadcasterEditBinding bind(View view) {
    // Needs a view inflated from this layout; the cast takes for granted that the binding found
    // for that layout id is of this class.
    return (DialogLiveRoomBroadcasterEditBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_broadcaster_edit);
  }
}
