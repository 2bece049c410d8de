/*
 * Gives typed access to the six views of its layout and to an int count that a subclass turns into
 * view state. inflate and bind resolve the layout id with the default binding component, and the
 * data binding runtime picks the concrete subclass they return.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout text_edit_float_fragment_normal.
 */
public abstract class TextEditFloatFragmentNormalBinding extends ViewDataBinding {
  public final View closeButton;

  public final EditText content;

  public final ImageButton sendComment;

  public final FrameLayout sendGroup;

  public final ProgressBar sendProgress;

  public final ImageView sendSticker;

  /**
   * Written by the subclass's setCount before it schedules a rebind and read back by getCount; it
   * starts at 0.
   */
  protected int count;

  public TextEditFloatFragmentNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View closeButton,
      EditText content,
      ImageButton sendComment,
      FrameLayout sendGroup,
      ProgressBar sendProgress,
      ImageView sendSticker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.content = content;
    this.sendComment = sendComment;
    this.sendGroup = sendGroup;
    this.sendProgress = sendProgress;
    this.sendSticker = sendSticker;
  }

  public abstract void setCount(int count);

  public int getCount() {
    return count;
  }

  public static TextEditFloatFragmentNormalBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the new root view gets layout params from root but is left for the
    // caller to add.
    return ViewDataBinding.<TextEditFloatFragmentNormalBinding>inflateInternal(inflater, R.layout.text_edit_float_fragment_normal, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TextEditFloatFragmentNormalBinding bind(View view) {
    return (TextEditFloatFragmentNormalBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.text_edit_float_fragment_normal);
  }
}
