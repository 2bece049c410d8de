/*
 * Exposes the quality name text and the selected-mark image of item_live_hls_quality, and builds
 * the binding either by inflating the layout or from an existing view.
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
 * Binding of layout item_live_hls_quality.
 */
public abstract class ItemLiveHlsQualityBinding extends ViewDataBinding {
  public final TextView qualityName;

  public final ImageView qualitySelected;

  public ItemLiveHlsQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView qualityName,
      ImageView qualitySelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qualityName = qualityName;
    this.qualitySelected = qualitySelected;
  }

  public static ItemLiveHlsQualityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default binding component; when attachToRoot is false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemLiveHlsQualityBinding>inflateInternal(inflater, R.layout.item_live_hls_quality, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveHlsQualityBinding bind(View view) {
    // The view must be the root of an item_live_hls_quality layout for the cast to hold.
    return (ItemLiveHlsQualityBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_live_hls_quality);
  }
}
