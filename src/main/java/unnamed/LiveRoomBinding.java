/*
 * Abstract base for a data binding of a live-room layout. Its constructor receives each view of
 * the layout and stores it in a public final field, so callers reach views directly with no
 * lookups later.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.lorbelix.live.likeheart.KsgLikeView;

public abstract class LiveRoomBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView backgroundImage;

  public LiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView backgroundImage, IncludedLayoutBinding includeUser,
      View dividerView, ImageView closeButton, KsgLikeView likeView, ProgressBar progressBar,
      TextView countText, ImageView giftButton, ImageView shareButton, ImageView moreButton,
      FragmentContainerView fragmentContainer, TextView titleText, LinearLayout bottomLayout) {
    // The first three arguments go to ViewDataBinding unchanged; the rest are views of the layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.includedBinding = includeUser;
    // Must follow the field assignment above, since it is the stored included binding that gets
    // linked to this one as its container.
    setContainedBinding(this.includedBinding);
    this.dividerView = dividerView;
    this.closeButton = closeButton;
    this.likeView = likeView;
    this.progressBar = progressBar;
    this.countText = countText;
    this.giftButton = giftButton;
    this.shareButton = shareButton;
    this.moreButton = moreButton;
    this.fragmentContainer = fragmentContainer;
    this.titleText = titleText;
    this.bottomLayout = bottomLayout;
  }

  /**
   * Binding of the included user layout, not a plain view; its own views are reached through it.
   */
  public final IncludedLayoutBinding includedBinding;

  public final View dividerView;

  public final ImageView closeButton;

  public final KsgLikeView likeView;

  public final ProgressBar progressBar;

  public final TextView countText;

  public final ImageView giftButton;

  public final ImageView shareButton;

  public final ImageView moreButton;

  public final FragmentContainerView fragmentContainer;

  public final TextView titleText;

  public final LinearLayout bottomLayout;
}
