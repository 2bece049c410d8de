/*
 * Declares the binding for layout_normal_empty, which exposes no views besides its root. inflate
 * builds the layout from its resource and binds it, and bind wraps a view already inflated from
 * it; both go through the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout layout_normal_empty.
 */
public abstract class LayoutNormalEmptyBinding extends ViewDataBinding {
  public LayoutNormalEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static LayoutNormalEmptyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutNormalEmptyBinding>inflateInternal(inflater, R.layout.layout_normal_empty, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutNormalEmptyBinding bind(View view) {
    return (LayoutNormalEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_normal_empty);
  }
}
