/*
 * Declares the binding for layout_live_room_owner_filter_group: nine public view fields, which the
 * constructor assigns once in the alphabetical order of its parameters. inflate builds the views
 * from the layout resource and binds them, and bind wraps a view already inflated from that
 * layout; both use the default binding component. Most controls are typed as plain View, while
 * filterGroup is a ConstraintLayout and flip and mirror are ImageViews, so only those three expose
 * their wider API without a cast.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout layout_live_room_owner_filter_group.
 */
public abstract class LayoutLiveRoomOwnerFilterGroupBinding extends ViewDataBinding {
  public final View addResource;

  public final View addUser;

  public final View beauty;

  public final ConstraintLayout filterGroup;

  public final ImageView flip;

  public final ImageView mirror;

  public final View mute;

  public final View pictureSettings;

  public final View share;

  public LayoutLiveRoomOwnerFilterGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addResource,
      View addUser,
      View beauty,
      ConstraintLayout filterGroup,
      ImageView flip,
      ImageView mirror,
      View mute,
      View pictureSettings,
      View share) {
    // _localFieldCount goes straight to the base class; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addResource = addResource;
    this.addUser = addUser;
    this.beauty = beauty;
    this.filterGroup = filterGroup;
    this.flip = flip;
    this.mirror = mirror;
    this.mute = mute;
    this.pictureSettings = pictureSettings;
    this.share = share;
  }

  public static LayoutLiveRoomOwnerFilterGroupBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutLiveRoomOwnerFilterGroupBinding>inflateInternal(inflater, R.layout.layout_live_room_owner_filter_group, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLiveRoomOwnerFilterGroupBinding bind(View view) {
    return (LayoutLiveRoomOwnerFilterGroupBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_live_room_owner_filter_group);
  }
}
