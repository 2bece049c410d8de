/*
 * Binding for the room-end layout, which exposes no views as fields. It only provides inflate and
 * bind for R.layout.layout_live_room_end through ViewDataBinding's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout layout_live_room_end.
 */
public abstract class LayoutLiveRoomEndBinding extends ViewDataBinding {
  /**
   * Only the superclass state is set up, because there are no view fields to assign.
   */
  public LayoutLiveRoomEndBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static LayoutLiveRoomEndBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<LayoutLiveRoomEndBinding>inflateInternal(inflater, R.layout.layout_live_room_end, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLiveRoomEndBinding bind(View view) {
    return (LayoutLiveRoomEndBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_live_room_end);
  }
}
