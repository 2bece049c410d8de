/*
 * Declares the binding for layout_normal_error, exposing its image and text views as errorImage
 * and errorText, both set once by the constructor. inflate builds the layout from its resource and
 * binds it, and bind wraps a view already inflated from it; both use the default binding
 * component. The layout binds no expressions, so callers change these views directly.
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
 * Binding of layout layout_normal_error.
 */
public abstract class LayoutNormalErrorBinding extends ViewDataBinding {
  public final ImageView errorImage;

  public final TextView errorText;

  public LayoutNormalErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorImage,
      TextView errorText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorImage = errorImage;
    this.errorText = errorText;
  }

  public static LayoutNormalErrorBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutNormalErrorBinding>inflateInternal(inflater, R.layout.layout_normal_error, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutNormalErrorBinding bind(View view) {
    return (LayoutNormalErrorBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_normal_error);
  }
}
