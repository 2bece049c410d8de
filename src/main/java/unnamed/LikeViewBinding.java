/*
 * Base class for data binding that holds direct references to the views of one layout. These
 * include a KsgLikeView, two progress bars, several text and image views, a frame, a row and a
 * fragment container. The constructor passes the binding component, root view and local field
 * count to ViewDataBinding, then stores each view. setLiked is abstract, so a subclass decides how
 * a liked value is applied to the views.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import org.lorbelix.live.likeheart.KsgLikeView;

public abstract class LikeViewBinding extends ViewDataBinding {
    
    public final ImageView badgeImage;
    
    public final KsgLikeView likeView;
    
    public final ProgressBar loadingBar;
    
    public final ConstraintLayout rootLayout;
    
    /**
     * This is the only non-final field, holding the liked state that setLiked receives.
     */
    public boolean liked;

    /**
     * Arguments are matched to fields by position only, and several share a type (TextView,
     * ImageView, ProgressBar). Swapping two of them at a call site still compiles but binds the
     * wrong views.
     */
    public LikeViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, TextView titleView, ImageView coverImage, KsgLikeView likeView, ProgressBar loadingBar, TextView subtitleView, FrameLayout contentFrame, TextView countView, LinearLayout actionRow, TextView timeView, TextView nameView, ImageView iconLeft, ImageView iconRight, FragmentContainerView fragmentContainer, ProgressBar smallLoadingBar, ImageView badgeImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.coverImage = coverImage;
        this.likeView = likeView;
        this.loadingBar = loadingBar;
        this.subtitleView = subtitleView;
        this.contentFrame = contentFrame;
        this.countView = countView;
        this.actionRow = actionRow;
        this.timeView = timeView;
        this.nameView = nameView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.fragmentContainer = fragmentContainer;
        this.smallLoadingBar = smallLoadingBar;
        this.badgeImage = badgeImage;
    }
    /**
     * These finals are declared after the constructor, which Java allows. The constructor still
     * assigns each one exactly once.
     */
    public final TextView titleView;
    public final ImageView coverImage;
    public final TextView subtitleView;
    public final FrameLayout contentFrame;
    public final TextView countView;
    public final LinearLayout actionRow;
    public final TextView timeView;
    public final TextView nameView;
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final FragmentContainerView fragmentContainer;
    public final ProgressBar smallLoadingBar;

    public abstract void setLiked(boolean liked);

}
