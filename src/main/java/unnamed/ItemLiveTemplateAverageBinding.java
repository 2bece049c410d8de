/*
 * Declares typed handles for the item_live_template_average layout. There are six numbered slots,
 * each with a FrameLayout container, action and mute ImageViews and three plain Views, plus two
 * exit ImageViews and the root ConstraintLayout. ItemLiveTemplateAverageBindingImpl fills all 39
 * handles from one mapped view array through the constructor. inflate and bind are the static ways
 * to get an instance through the default DataBindingComponent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binding of layout item_live_template_average.
 */
public abstract class ItemLiveTemplateAverageBinding extends ViewDataBinding {
  /**
   * container1 through container6 belong to slots 1 to 6, one FrameLayout per slot.
   */
  public final FrameLayout container1;

  public final FrameLayout container2;

  public final FrameLayout container3;

  public final FrameLayout container4;

  public final FrameLayout container5;

  public final FrameLayout container6;

  /**
   * liveAction1 through liveAction6 and liveMute1 through liveMute6 are ImageViews numbered by the
   * same slot as the containers.
   */
  public final ImageView liveAction1;

  public final ImageView liveAction2;

  public final ImageView liveAction3;

  public final ImageView liveAction4;

  public final ImageView liveAction5;

  public final ImageView liveAction6;

  /**
   * The two exit ImageViews belong to no numbered slot.
   */
  public final ImageView liveExitEdit;

  public final ImageView liveExitFullscreen;

  public final ImageView liveMute1;

  public final ImageView liveMute2;

  public final ImageView liveMute3;

  public final ImageView liveMute4;

  public final ImageView liveMute5;

  public final ImageView liveMute6;

  /**
   * The ownerState, speakerState and view fields are typed only as View, so nothing here fixes
   * their widget class.
   */
  public final View ownerState1;

  public final View ownerState2;

  public final View ownerState3;

  public final View ownerState4;

  public final View ownerState5;

  public final View ownerState6;

  /**
   * rootLayout is the layout's root view, index 0 in the mapped array.
   */
  public final ConstraintLayout rootLayout;

  public final View speakerState1;

  public final View speakerState2;

  public final View speakerState3;

  public final View speakerState4;

  public final View speakerState5;

  public final View speakerState6;

  public final View view1;

  public final View view2;

  public final View view3;

  public final View view4;

  public final View view5;

  public final View view6;

  /**
   * Parameters run in alphabetical field order, not slot order. Eighteen of them share the View
   * type, so a misordered argument still compiles and silently lands in the wrong field.
   */
  public ItemLiveTemplateAverageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container1,
      FrameLayout container2,
      FrameLayout container3,
      FrameLayout container4,
      FrameLayout container5,
      FrameLayout container6,
      ImageView liveAction1,
      ImageView liveAction2,
      ImageView liveAction3,
      ImageView liveAction4,
      ImageView liveAction5,
      ImageView liveAction6,
      ImageView liveExitEdit,
      ImageView liveExitFullscreen,
      ImageView liveMute1,
      ImageView liveMute2,
      ImageView liveMute3,
      ImageView liveMute4,
      ImageView liveMute5,
      ImageView liveMute6,
      View ownerState1,
      View ownerState2,
      View ownerState3,
      View ownerState4,
      View ownerState5,
      View ownerState6,
      ConstraintLayout rootLayout,
      View speakerState1,
      View speakerState2,
      View speakerState3,
      View speakerState4,
      View speakerState5,
      View speakerState6,
      View view1,
      View view2,
      View view3,
      View view4,
      View view5,
      View view6) {
    // _localFieldCount tells the base class how many observable fields to track;
    // ItemLiveTemplateAverageBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.container6 = container6;
    this.liveAction1 = liveAction1;
    this.liveAction2 = liveAction2;
    this.liveAction3 = liveAction3;
    this.liveAction4 = liveAction4;
    this.liveAction5 = liveAction5;
    this.liveAction6 = liveAction6;
    this.liveExitEdit = liveExitEdit;
    this.liveExitFullscreen = liveExitFullscreen;
    this.liveMute1 = liveMute1;
    this.liveMute2 = liveMute2;
    this.liveMute3 = liveMute3;
    this.liveMute4 = liveMute4;
    this.liveMute5 = liveMute5;
    this.liveMute6 = liveMute6;
    this.ownerState1 = ownerState1;
    this.ownerState2 = ownerState2;
    this.ownerState3 = ownerState3;
    this.ownerState4 = ownerState4;
    this.ownerState5 = ownerState5;
    this.ownerState6 = ownerState6;
    this.rootLayout = rootLayout;
    this.speakerState1 = speakerState1;
    this.speakerState2 = speakerState2;
    this.speakerState3 = speakerState3;
    this.speakerState4 = speakerState4;
    this.speakerState5 = speakerState5;
    this.speakerState6 = speakerState6;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  /**
   * Inflates item_live_template_average, attaching it to root only when attachToRoot is true, and
   * returns the binding built for the new tree.
   */
  public static ItemLiveTemplateAverageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ItemLiveTemplateAverageBinding>inflateInternal(inflater, R.layout.item_live_template_average, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from item_live_template_average; the cast holds only for a view
   * of that layout.
   */
  public static ItemLiveTemplateAverageBinding bind(View view) {
    return (ItemLiveTemplateAverageBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_live_template_average);
  }
}
