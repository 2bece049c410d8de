/*
 * Binds the none entry of the quality list, which holds only the selected-mark image, and builds
 * it by inflating item_live_hls_quality_none or from an existing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_live_hls_quality_none.
 */
public abstract class ItemLiveHlsQualityNoneBinding extends ViewDataBinding {
  public final ImageView qualitySelected;

  public ItemLiveHlsQualityNoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView qualitySelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qualitySelected = qualitySelected;
  }

  public static ItemLiveHlsQualityNoneBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, like the other item bindings.
    return ViewDataBinding.<ItemLiveHlsQualityNoneBinding>inflateInternal(inflater, R.layout.item_live_hls_quality_none, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveHlsQualityNoneBinding bind(View view) {
    // The view must be the root of this layout for the cast to hold.
    return (ItemLiveHlsQualityNoneBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_live_hls_quality_none);
  }
}
