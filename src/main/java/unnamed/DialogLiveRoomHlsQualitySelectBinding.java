/*
 * Declares typed references to the quality-select dialog's RecyclerView of qualities and its
 * FrameLayout swipe region. inflate builds the tree and binding together; bind wraps an already
 * inflated tree. Both use the library's default binding component. A concrete subclass supplies
 * the two views from its mapped slots.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;

/**
 * Binding of layout dialog_live_room_hls_quality_select.
 */
public abstract class DialogLiveRoomHlsQualitySelectBinding extends ViewDataBinding {
  public final RecyclerView qualities;

  public final FrameLayout swipeRegion;

  /**
   * Stores the views as given. The subclass passes the RecyclerView first and the FrameLayout
   * second.
   */
  public DialogLiveRoomHlsQualitySelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView qualities,
      FrameLayout swipeRegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qualities = qualities;
    this.swipeRegion = swipeRegion;
  }

  public static DialogLiveRoomHlsQualitySelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogLiveRoomHlsQualitySelectBinding>inflateInternal(inflater, R.layout.dialog_live_room_hls_quality_select, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomHlsQualitySelectBinding bind(View view) {
    return (DialogLiveRoomHlsQualitySelectBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_hls_quality_select);
  }
}
