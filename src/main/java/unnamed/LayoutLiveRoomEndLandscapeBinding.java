/*
 * Binding for the landscape room-end layout, which exposes no views as fields. It only provides
 * inflate and bind for R.layout.layout_live_room_end_landscape through ViewDataBinding's default
 * component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout layout_live_room_end_landscape.
 */
public abstract class LayoutLiveRoomEndLandscapeBinding extends ViewDataBinding {
  /**
   * There are no view fields to assign, so only the component, the root and the observed-field
   * count reach the superclass.
   */
  public LayoutLiveRoomEndLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static LayoutLiveRoomEndLandscapeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutLiveRoomEndLandscapeBinding>inflateInternal(inflater, R.layout.layout_live_room_end_landscape, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLiveRoomEndLandscapeBinding bind(View view) {
    // The cast assumes that view is the root of layout_live_room_end_landscape.
    return (LayoutLiveRoomEndLandscapeBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_live_room_end_landscape);
  }
}
