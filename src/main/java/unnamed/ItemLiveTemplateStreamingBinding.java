/*
 * Abstract binding for layout item_live_template_streaming. inflate builds a new view tree
 * together with its binding, and bind wraps a view already inflated from this layout. Both pass
 * the default binding component, so the library constructs the concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_live_template_streaming.
 */
public abstract class ItemLiveTemplateStreamingBinding extends ViewDataBinding {
  /**
   * Declares no view fields, because the layout maps no child views.
   */
  public ItemLiveTemplateStreamingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ItemLiveTemplateStreamingBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemLiveTemplateStreamingBinding>inflateInternal(inflater, R.layout.item_live_template_streaming, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemLiveTemplateStreamingBinding bind(View view) {
    return (ItemLiveTemplateStreamingBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_live_template_streaming);
  }
}
