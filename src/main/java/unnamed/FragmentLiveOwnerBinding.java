/*
 * Base binding of the broadcaster's live screen: typed fields for the video stream group, its
 * container, the video grid and the RTM fragment container, plus the binding of the included
 * broadcaster actions layout. The constructor stores them and registers the include as a child;
 * inflate and bind reach the concrete binding through the default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout fragment_live_owner, with the bindings of its included layouts.
 */
public abstract class FragmentLiveOwnerBinding extends ViewDataBinding {
  public final LayoutLiveBroadcasterActionsBinding actionGroup;

  public final FrameLayout liveVideoGridLayout;

  public final FrameLayout rtmFragment;

  public final FrameLayout videoContainer;

  public final FrameLayout videoStreamGroup;

  public FragmentLiveOwnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLiveBroadcasterActionsBinding actionGroup,
      FrameLayout liveVideoGridLayout,
      FrameLayout rtmFragment,
      FrameLayout videoContainer,
      FrameLayout videoStreamGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionGroup = actionGroup;
    // Only the include is registered as a child; the FrameLayouts are just stored.
    setContainedBinding(this.actionGroup);
    this.liveVideoGridLayout = liveVideoGridLayout;
    this.rtmFragment = rtmFragment;
    this.videoContainer = videoContainer;
    this.videoStreamGroup = videoStreamGroup;
  }

  public static FragmentLiveOwnerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLiveOwnerBinding>inflateInternal(inflater, R.layout.fragment_live_owner, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLiveOwnerBinding bind(View view) {
    // The result is cast, so the view must come from this layout.
    return (FragmentLiveOwnerBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_live_owner);
  }
}
