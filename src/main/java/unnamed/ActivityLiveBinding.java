/*
 * Common binding type for the activity_live layout. It holds the container, the loading and failed
 * state panels, and the retry button. The fields are filled once from the implementation's
 * constructor and never change. inflate and bind resolve the implementation through the runtime's
 * default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout activity_live.
 */
public abstract class ActivityLiveBinding extends ViewDataBinding {
  /**
   * Frame that holds the screen's main content.
   */
  public final FrameLayout container;

  public final LinearLayout failedState;

  /**
   * Panel for the loading state. Which panel is visible at a time is decided by the code that uses
   * this binding.
   */
  public final LinearLayout loadingState;

  public final Button retryButton;

  public ActivityLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container,
      LinearLayout failedState,
      LinearLayout loadingState,
      Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.failedState = failedState;
    this.loadingState = loadingState;
    this.retryButton = retryButton;
  }

  public static ActivityLiveBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityLiveBinding>inflateInternal(inflater, R.layout.activity_live, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works only on a view inflated from activity_live, since the result is cast to this type.
   */
  public static ActivityLiveBinding bind(View view) {
    return (ActivityLiveBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.activity_live);
  }
}
