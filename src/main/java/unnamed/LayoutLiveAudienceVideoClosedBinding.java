/*
 * Exposes the closed-video layout's avatar image and its four eclipse views as final fields. The
 * binding is created either by inflating R.layout.layout_live_audience_video_closed or by wrapping
 * an existing root view. Both paths use the default DataBindingComponent and rely on
 * ViewDataBinding to build the concrete subclass.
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
 * Binding of layout layout_live_audience_video_closed.
 */
public abstract class LayoutLiveAudienceVideoClosedBinding extends ViewDataBinding {
  public final ImageView closedOwnerAvatar;

  public final View eclipse1;

  public final View eclipse2;

  public final View eclipse3;

  public final View eclipse4;

  /**
   * Each view is stored once and never reassigned; a null argument leaves its field null.
   */
  public LayoutLiveAudienceVideoClosedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closedOwnerAvatar,
      View eclipse1,
      View eclipse2,
      View eclipse3,
      View eclipse4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closedOwnerAvatar = closedOwnerAvatar;
    this.eclipse1 = eclipse1;
    this.eclipse2 = eclipse2;
    this.eclipse3 = eclipse3;
    this.eclipse4 = eclipse4;
  }

  public static LayoutLiveAudienceVideoClosedBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is not added to it.
    return ViewDataBinding.<LayoutLiveAudienceVideoClosedBinding>inflateInternal(inflater, R.layout.layout_live_audience_video_closed, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLiveAudienceVideoClosedBinding bind(View view) {
    return (LayoutLiveAudienceVideoClosedBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_live_audience_video_closed);
  }
}
