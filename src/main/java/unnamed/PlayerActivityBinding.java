/*
 * The abstract data binding for the player_activity layout. Its static helpers either inflate the
 * layout or bind a view that already exists, both through the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout player_activity.
 */
public abstract class PlayerActivityBinding extends ViewDataBinding {
  public PlayerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static PlayerActivityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root at once or left for the
    // caller to attach.
    return ViewDataBinding.<PlayerActivityBinding>inflateInternal(inflater, R.layout.player_activity, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PlayerActivityBinding bind(View view) {
    // The view must have been inflated from player_activity, or the binding lookup does not match
    // it.
    return (PlayerActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.player_activity);
  }
}
