/*
 * Abstract binding for dialog_live_room_template_list. It exposes six views: the container, a
 * swipe region, a title, a confirm TextView, a MagicIndicator as tabs and a ViewPager2 as
 * templates. All six are fixed at construction. inflate and bind build the concrete binding
 * through the default component, and that binding fills the fields from its mapped slots.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.galrino.gtvapp.R;

/**
 * Binding of layout dialog_live_room_template_list.
 */
public abstract class DialogLiveRoomTemplateListBinding extends ViewDataBinding {
  public final TextView confirm;

  /**
   * The implementation passes slot 0, the layout root, here, so container is the whole dialog
   * view.
   */
  public final ConstraintLayout container;

  /**
   * Typed as a plain View, so only View methods apply without a cast.
   */
  public final View swipeRegion;

  /**
   * A MagicIndicator here, while the landscape binding types its tabs as a FrameLayout, so code
   * shared by both layouts cannot treat tabs the same way.
   */
  public final MagicIndicator tabs;

  public final ViewPager2 templates;

  public final TextView title;

  public DialogLiveRoomTemplateListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirm,
      ConstraintLayout container,
      View swipeRegion,
      MagicIndicator tabs,
      ViewPager2 templates,
      TextView title) {
    // The six views are stored in the order they arrive; the implementation must pass them to
    // match these parameter names.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.container = container;
    this.swipeRegion = swipeRegion;
    this.tabs = tabs;
    this.templates = templates;
    this.title = title;
  }

  public static DialogLiveRoomTemplateListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns the typed binding with all six views filled in.
    return ViewDataBinding.<DialogLiveRoomTemplateListBinding>inflateInternal(inflater, R.layout.dialog_live_room_template_list, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomTemplateListBinding bind(View view) {
    // The cast assumes the view came from dialog_live_room_template_list.
    return (DialogLiveRoomTemplateListBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_template_list);
  }
}
