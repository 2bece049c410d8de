/*
 * Common binding type for the activity_invite_live layout, which exposes no child views. Both
 * inflate and bind go through the data-binding runtime with the default component, and the runtime
 * returns the implementation for the layout variant it finds: ActivityInviteLiveBindingImpl or
 * ActivityInviteLiveBindingLandImpl.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout activity_invite_live.
 */
public abstract class ActivityInviteLiveBinding extends ViewDataBinding {
  public ActivityInviteLiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityInviteLiveBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityInviteLiveBinding>inflateInternal(inflater, R.layout.activity_invite_live, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an activity_invite_live layout. The cast relies on the runtime
   * returning a binding of this type for that layout id.
   */
  public static ActivityInviteLiveBinding bind(View view) {
    return (ActivityInviteLiveBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_invite_live);
  }
}
