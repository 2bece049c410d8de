/*
 * Abstract binding for layout item_network_state that holds its error text, progress bar and retry
 * button as final fields. inflate creates a new view tree with its binding, and bind wraps a view
 * already inflated from this layout. Both use the default binding component, so the library
 * constructs the concrete subclass, which supplies the three views.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_network_state.
 */
public abstract class ItemNetworkStateBinding extends ViewDataBinding {
  public final TextView errorMsg;

  public final ProgressBar progressBar;

  public final Button retryButton;

  /**
   * Parameters come in field order, not in the order the views sit in the mapped array; the
   * subclass does the matching.
   */
  public ItemNetworkStateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMsg,
      ProgressBar progressBar,
      Button retryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
  }

  public static ItemNetworkStateBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemNetworkStateBinding>inflateInternal(inflater, R.layout.item_network_state, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemNetworkStateBinding bind(View view) {
    return (ItemNetworkStateBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_network_state);
  }
}
