/*
 * Base binding of the live audience screen: typed fields for the video stream group and its
 * container, the video grid, the inject container with its progress bar, the RTM fragment
 * container and the finish view, plus bindings of the included actions and video closed layouts.
 * The constructor stores them all and registers the two includes as children; inflate and bind
 * reach the concrete binding through the default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout fragment_live_audience, with the bindings of its included layouts.
 */
public abstract class FragmentLiveAudienceBinding extends ViewDataBinding {
  public final LayoutLiveAudienceActionsBinding actionGroup;

  /**
   * Typed as a plain View, unlike the FrameLayout fields.
   */
  public final View finishView;

  public final FrameLayout injectContainer;

  public final ProgressBar injectProgress;

  public final FrameLayout liveVideoGridLayout;

  public final FrameLayout rtmFragment;

  public final LayoutLiveAudienceVideoClosedBinding videoClosedGroup;

  public final FrameLayout videoContainer;

  public final FrameLayout videoStreamGroup;

  public FragmentLiveAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutLiveAudienceActionsBinding actionGroup,
      View finishView,
      FrameLayout injectContainer,
      ProgressBar injectProgress,
      FrameLayout liveVideoGridLayout,
      FrameLayout rtmFragment,
      LayoutLiveAudienceVideoClosedBinding videoClosedGroup,
      FrameLayout videoContainer,
      FrameLayout videoStreamGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionGroup = actionGroup;
    // Included bindings are registered as children; the plain views are only stored.
    setContainedBinding(this.actionGroup);
    this.finishView = finishView;
    this.injectContainer = injectContainer;
    this.injectProgress = injectProgress;
    this.liveVideoGridLayout = liveVideoGridLayout;
    this.rtmFragment = rtmFragment;
    this.videoClosedGroup = videoClosedGroup;
    setContainedBinding(this.videoClosedGroup);
    this.videoContainer = videoContainer;
    this.videoStreamGroup = videoStreamGroup;
  }

  public static FragmentLiveAudienceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLiveAudienceBinding>inflateInternal(inflater, R.layout.fragment_live_audience, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLiveAudienceBinding bind(View view) {
    // bind casts the result, so the view must have come from this layout.
    return (FragmentLiveAudienceBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_live_audience);
  }
}
