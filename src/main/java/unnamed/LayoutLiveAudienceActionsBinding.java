/*
 * Abstract binding for the live audience action bar. It holds fifteen child views and a Boolean
 * loading variable; the views range from the constraint container and the leave, emoji, message
 * and settings controls to the like and resource images with their progress bars. inflate and bind
 * give the library the layout id and the default component so it builds the concrete subclass.
 * setLoading is left to that subclass, and getLoading reads the protected mLoading field that the
 * subclass writes.
 */
package unnamed;

import org.lorbelix.live.likeheart.KsgLikeView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout layout_live_audience_actions.
 */
public abstract class LayoutLiveAudienceActionsBinding extends ViewDataBinding {
  /**
   * The root of the layout, held in slot 0; the concrete class clears its layout tag.
   */
  public final ConstraintLayout actionsContainer;

  public final View emojiButton;

  public final View leaveButton;

  public final ImageView like;

  /**
   * The view in this slot must be a KsgLikeView, or the concrete constructor's cast fails.
   */
  public final KsgLikeView likeHeartView;

  public final ProgressBar likeLoading;

  public final TextView memberCount;

  public final View messageInput;

  public final View moreRedDot;

  public final ImageView openImage;

  public final ImageView ownerAvatar;

  public final ImageView resource;

  public final ProgressBar resourceLoading;

  public final View settingsButton;

  public final TextView timePassed;

  /**
   * Null until setLoading is called; as a Boolean it can hold null, true or false.
   */
  protected Boolean mLoading;

  /**
   * The views come in alphabetical order of field name, which differs from their slot order in the
   * concrete class.
   */
  public LayoutLiveAudienceActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionsContainer,
      View emojiButton,
      View leaveButton,
      ImageView like,
      KsgLikeView likeHeartView,
      ProgressBar likeLoading,
      TextView memberCount,
      View messageInput,
      View moreRedDot,
      ImageView openImage,
      ImageView ownerAvatar,
      ImageView resource,
      ProgressBar resourceLoading,
      View settingsButton,
      TextView timePassed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsContainer = actionsContainer;
    this.emojiButton = emojiButton;
    this.leaveButton = leaveButton;
    this.like = like;
    this.likeHeartView = likeHeartView;
    this.likeLoading = likeLoading;
    this.memberCount = memberCount;
    this.messageInput = messageInput;
    this.moreRedDot = moreRedDot;
    this.openImage = openImage;
    this.ownerAvatar = ownerAvatar;
    this.resource = resource;
    this.resourceLoading = resourceLoading;
    this.settingsButton = settingsButton;
    this.timePassed = timePassed;
  }

  public abstract void setLoading(Boolean loading);

  public Boolean getLoading() {
    return mLoading;
  }

  public static LayoutLiveAudienceActionsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutLiveAudienceActionsBinding>inflateInternal(inflater, R.layout.layout_live_audience_actions, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLiveAudienceActionsBinding bind(View view) {
    return (LayoutLiveAudienceActionsBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_live_audience_actions);
  }
}
