/*
 * Abstract binding for dialog_live_room_template_list_landscape. It exposes the same six field
 * names as the portrait template list, but tabs is a FrameLayout here, not a MagicIndicator. Each
 * field is final and set once in the constructor. inflate and bind return the concrete binding
 * through the default component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import org.galrino.gtvapp.R;

/**
 * Binding of layout dialog_live_room_template_list_landscape.
 */
public abstract class DialogLiveRoomTemplateListLandscapeBinding extends ViewDataBinding {
  public final TextView confirm;

  /**
   * Receives slot 0 from the implementation, so container is the layout's root view.
   */
  public final ConstraintLayout container;

  /**
   * Typed as a plain View, so callers need a cast for anything beyond View methods.
   */
  public final View swipeRegion;

  /**
   * A FrameLayout here, unlike the portrait binding, so tab setup has to branch on which binding
   * is in use.
   */
  public final FrameLayout tabs;

  public final ViewPager2 templates;

  public final TextView title;

  public DialogLiveRoomTemplateListLandscapeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirm,
      ConstraintLayout container,
      View swipeRegion,
      FrameLayout tabs,
      ViewPager2 templates,
      TextView title) {
    // The views are assigned in parameter order; the implementation must pass its slots in that
    // same order.
    super(_bindingComponent, _root, _localFieldCount);
    this.confirm = confirm;
    this.container = container;
    this.swipeRegion = swipeRegion;
    this.tabs = tabs;
    this.templates = templates;
    this.title = title;
  }

  public static DialogLiveRoomTemplateListLandscapeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates the landscape layout and returns the typed binding with every view field set.
    return ViewDataBinding.<DialogLiveRoomTemplateListLandscapeBinding>inflateInternal(inflater, R.layout.dialog_live_room_template_list_landscape, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomTemplateListLandscapeBinding bind(View view) {
    // The cast assumes the view was inflated from dialog_live_room_template_list_landscape.
    return (DialogLiveRoomTemplateListLandscapeBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_template_list_landscape);
  }
}
