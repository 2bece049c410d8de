/*
 * Abstract binding for the HLS live audience actions layout, exposing no child views. inflate and
 * bind pass its layout id and the default binding component to the data binding library, which
 * supplies the concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout layout_hls_live_audience_actions.
 */
public abstract class LayoutHlsLiveAudienceActionsBinding extends ViewDataBinding {
  public LayoutHlsLiveAudienceActionsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static LayoutHlsLiveAudienceActionsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // The returned object is the concrete subclass the library created for this layout.
    return ViewDataBinding.<LayoutHlsLiveAudienceActionsBinding>inflateInternal(inflater, R.layout.layout_hls_live_audience_actions, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutHlsLiveAudienceActionsBinding bind(View view) {
    return (LayoutHlsLiveAudienceActionsBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_hls_live_audience_actions);
  }
}
