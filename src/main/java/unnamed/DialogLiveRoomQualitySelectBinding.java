/*
 * Abstract binding for dialog_live_room_quality_select with no view fields beyond the inherited
 * root. Instances come from inflate or bind, both of which use the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout dialog_live_room_quality_select.
 */
public abstract class DialogLiveRoomQualitySelectBinding extends ViewDataBinding {
  public DialogLiveRoomQualitySelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DialogLiveRoomQualitySelectBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns the concrete binding as this abstract type.
    return ViewDataBinding.<DialogLiveRoomQualitySelectBinding>inflateInternal(inflater, R.layout.dialog_live_room_quality_select, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomQualitySelectBinding bind(View view) {
    // The cast assumes the view came from dialog_live_room_quality_select.
    return (DialogLiveRoomQualitySelectBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_quality_select);
  }
}
