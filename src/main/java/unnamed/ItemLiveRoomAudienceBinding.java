/*
 * Declares the typed view handles for the item_live_room_audience layout, an avatar ImageView and
 * a nickname TextView. It offers two entry points, both going through the default
 * DataBindingComponent: inflate builds the views fresh, and bind wraps a view already inflated
 * from that layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_live_room_audience.
 */
public abstract class ItemLiveRoomAudienceBinding extends ViewDataBinding {
  public final ImageView avatar;

  public final TextView nickname;

  public ItemLiveRoomAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar,
      TextView nickname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nickname = nickname;
  }

  public static ItemLiveRoomAudienceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemLiveRoomAudienceBinding>inflateInternal(inflater, R.layout.item_live_room_audience, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view's tree came from item_live_room_audience, the layout id passed
   * alongside it.
   */
  public static ItemLiveRoomAudienceBinding bind(View view) {
    return (ItemLiveRoomAudienceBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_live_room_audience);
  }
}
