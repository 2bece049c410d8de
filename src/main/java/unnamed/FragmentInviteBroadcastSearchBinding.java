/*
 * Base binding of the invite broadcast search layout: no views, variables or includes are exposed,
 * only inflate, which builds the tree from the layout, and bind, which wraps a view already built,
 * both through the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout fragment_invite_broadcast_search.
 */
public abstract class FragmentInviteBroadcastSearchBinding extends ViewDataBinding {
  public FragmentInviteBroadcastSearchBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static FragmentInviteBroadcastSearchBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentInviteBroadcastSearchBinding>inflateInternal(inflater, R.layout.fragment_invite_broadcast_search, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must come from this layout.
   */
  public static FragmentInviteBroadcastSearchBinding bind(View view) {
    return (FragmentInviteBroadcastSearchBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_invite_broadcast_search);
  }
}
