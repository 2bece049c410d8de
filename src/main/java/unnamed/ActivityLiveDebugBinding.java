/*
 * Common binding type for the activity_live_debug layout, exposing its toolbar and the frame-rate
 * text field. The fields are assigned once in the constructor from views the implementation has
 * mapped. inflate and bind go through the runtime's default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout activity_live_debug.
 */
public abstract class ActivityLiveDebugBinding extends ViewDataBinding {
  /**
   * Text field for a frame-rate value. Reading and parsing its text is left to the code that uses
   * the binding.
   */
  public final EditText frameRate;

  public final Toolbar toolbar;

  /**
   * The parameters are alphabetical: frameRate first, then toolbar. The implementation passes its
   * slots in this order.
   */
  public ActivityLiveDebugBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText frameRate,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameRate = frameRate;
    this.toolbar = toolbar;
  }

  public static ActivityLiveDebugBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityLiveDebugBinding>inflateInternal(inflater, R.layout.activity_live_debug, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated activity_live_debug layout, or the cast does not
   * hold.
   */
  public static ActivityLiveDebugBinding bind(View view) {
    return (ActivityLiveDebugBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_live_debug);
  }
}
