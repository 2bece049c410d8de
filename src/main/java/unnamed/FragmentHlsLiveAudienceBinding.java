/*
 * Base binding of the HLS audience screen, exposing the player view, a leave control and the
 * quality and speed text buttons; it has no variables or included layouts. inflate builds the tree
 * from the layout, bind wraps an existing one, both through the default binding component.
 */
package unnamed;

import android.widget.TextView;
import org.lorbelix.ui.widget.HlsCustomPlayerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout fragment_hls_live_audience.
 */
public abstract class FragmentHlsLiveAudienceBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so anything beyond View methods needs a cast.
   */
  public final View leaveButton;

  public final HlsCustomPlayerView playerView;

  public final TextView qualityButton;

  public final TextView speedButton;

  public FragmentHlsLiveAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View leaveButton,
      HlsCustomPlayerView playerView,
      TextView qualityButton,
      TextView speedButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leaveButton = leaveButton;
    this.playerView = playerView;
    this.qualityButton = qualityButton;
    this.speedButton = speedButton;
  }

  public static FragmentHlsLiveAudienceBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentHlsLiveAudienceBinding>inflateInternal(inflater, R.layout.fragment_hls_live_audience, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHlsLiveAudienceBinding bind(View view) {
    return (FragmentHlsLiveAudienceBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_hls_live_audience);
  }
}
