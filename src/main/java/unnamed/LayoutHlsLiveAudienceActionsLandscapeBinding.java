/*
 * Abstract binding for the landscape HLS live audience actions layout, with no exposed child
 * views. inflate and bind give its layout id and the default binding component to the data binding
 * library, which produces the concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout layout_hls_live_audience_actions_landscape.
 */
public abstract class LayoutHlsLiveAudienceActionsLandscapeBinding extends ViewDataBinding {
  public LayoutHlsLiveAudienceActionsLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static LayoutHlsLiveAudienceActionsLandscapeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutHlsLiveAudienceActionsLandscapeBinding>inflateInternal(inflater, R.layout.layout_hls_live_audience_actions_landscape, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHlsLiveAudienceActionsLandscapeBinding bind(View view) {
    // Binds a view already inflated from this layout, using the default binding component.
    return (LayoutHlsLiveAudienceActionsLandscapeBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_hls_live_audience_actions_landscape);
  }
}
