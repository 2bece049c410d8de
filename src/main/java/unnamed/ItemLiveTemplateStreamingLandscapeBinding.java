/*
 * Abstract binding for layout item_live_template_streaming_landscape. inflate creates a new view
 * tree with its binding, and bind attaches a binding to a view already inflated from this layout.
 * Both go through the default binding component, so the data binding library builds the concrete
 * subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_live_template_streaming_landscape.
 */
public abstract class ItemLiveTemplateStreamingLandscapeBinding extends ViewDataBinding {
  /**
   * Adds no child-view fields; only the root kept by ViewDataBinding is exposed.
   */
  public ItemLiveTemplateStreamingLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemLiveTemplateStreamingLandscapeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemLiveTemplateStreamingLandscapeBinding>inflateInternal(inflater, R.layout.item_live_template_streaming_landscape, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveTemplateStreamingLandscapeBinding bind(View view) {
    return (ItemLiveTemplateStreamingLandscapeBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_live_template_streaming_landscape);
  }
}
