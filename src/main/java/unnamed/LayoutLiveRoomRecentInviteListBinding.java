/*
 * Declares the binding for layout_live_room_recent_invite_list, which exposes no views besides its
 * root, so the constructor only forwards its arguments. inflate builds the layout from its
 * resource and binds it, and bind wraps a view already inflated from it; both use the default
 * binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout layout_live_room_recent_invite_list.
 */
public abstract class LayoutLiveRoomRecentInviteListBinding extends ViewDataBinding {
  public LayoutLiveRoomRecentInviteListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static LayoutLiveRoomRecentInviteListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutLiveRoomRecentInviteListBinding>inflateInternal(inflater, R.layout.layout_live_room_recent_invite_list, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLiveRoomRecentInviteListBinding bind(View view) {
    return (LayoutLiveRoomRecentInviteListBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_live_room_recent_invite_list);
  }
}
