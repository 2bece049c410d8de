/*
 * Exposes the broadcaster-actions layout's views as final fields, plus filterInclude, a nested
 * binding for an included filter-group layout. The constructor registers that nested binding with
 * setContainedBinding, so this binding treats it as a contained child. inflate and bind both
 * resolve the concrete subclass through ViewDataBinding with the default DataBindingComponent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout layout_live_broadcaster_actions, with the bindings of its included layouts.
 */
public abstract class LayoutLiveBroadcasterActionsBinding extends ViewDataBinding {
  public final ConstraintLayout actionConstraint;

  public final View back;

  public final View filter;

  /**
   * Holds the binding of the included layout rather than a view; the included layout's views are
   * reached through that binding's own fields.
   */
  public final LayoutLiveRoomOwnerFilterGroupBinding filterInclude;

  public final View filterShadow;

  public final ImageView like;

  public final ProgressBar likeLoading;

  public final TextView memberCount;

  public final ImageView ownerAvatar;

  public final TextView timeLeft;

  public LayoutLiveBroadcasterActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionConstraint,
      View back,
      View filter,
      LayoutLiveRoomOwnerFilterGroupBinding filterInclude,
      View filterShadow,
      ImageView like,
      ProgressBar likeLoading,
      TextView memberCount,
      ImageView ownerAvatar,
      TextView timeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionConstraint = actionConstraint;
    this.back = back;
    this.filter = filter;
    this.filterInclude = filterInclude;
    // Runs right after the assignment above, so the binding registered as contained is the one
    // stored in the field.
    setContainedBinding(this.filterInclude);
    this.filterShadow = filterShadow;
    this.like = like;
    this.likeLoading = likeLoading;
    this.memberCount = memberCount;
    this.ownerAvatar = ownerAvatar;
    this.timeLeft = timeLeft;
  }

  public static LayoutLiveBroadcasterActionsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root; otherwise root only supplies
    // layout parameters.
    return ViewDataBinding.<LayoutLiveBroadcasterActionsBinding>inflateInternal(inflater, R.layout.layout_live_broadcaster_actions, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLiveBroadcasterActionsBinding bind(View view) {
    // The cast assumes that view is the root of layout_live_broadcaster_actions.
    return (LayoutLiveBroadcasterActionsBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_live_broadcaster_actions);
  }
}
