/*
 * Abstract binding for layout item_my_resources that exposes its cover image as a field. inflate
 * builds a new view tree and its binding, and bind wraps an existing view from this layout. Both
 * use the default binding component, so the library constructs the concrete subclass, which
 * supplies the image.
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
 * Binding of layout item_my_resources.
 */
public abstract class ItemMyResourcesBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the mapped view whose id is cover.
   */
  public final ImageView cover;

  public ItemMyResourcesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
  }

  public static ItemMyResourcesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemMyResourcesBinding>inflateInternal(inflater, R.layout.item_my_resources, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMyResourcesBinding bind(View view) {
    return (ItemMyResourcesBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_my_resources);
  }
}
