/*
 * Declares a data-binding class for an item layout. The constructor forwards the binding
 * component, root view and local field count to ViewDataBinding. It keeps ten child views as final
 * fields: four images, three texts, a content layout, a progress bar and the root constraint
 * layout. Subclasses implement setViewModel.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLayoutBinding extends ViewDataBinding {

  public final ImageView imageFirst;

  public final ImageView imageSecond;

  public final ImageView imageThird;

  public final ImageView imageFourth;

  public final TextView titleText;

  public final LinearLayout contentLayout;

  public final TextView subtitleText;

  public final ProgressBar loadingBar;

  public final TextView footerText;

  public final ConstraintLayout rootLayout;

  /**
   * The bound view model; it starts null and is not set by this class.
   */
  public ItemViewModel mViewModel;

  public ItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageFirst, ImageView imageSecond, ImageView imageThird, ImageView imageFourth,
      TextView titleText, LinearLayout contentLayout, TextView subtitleText, ProgressBar loadingBar,
      TextView footerText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.imageFourth = imageFourth;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.loadingBar = loadingBar;
    this.footerText = footerText;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(ItemViewModel viewModel);
}
