/*
 * Abstract binding for dialog_live_room_resources. It exposes a LinearLayout swipe region, a
 * Material TabLayout and a ViewPager, all fixed at construction. inflate and bind produce the
 * concrete binding through the default component, and that binding supplies the three views from
 * its mapped slots.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.galrino.gtvapp.R;

/**
 * Binding of layout dialog_live_room_resources.
 */
public abstract class DialogLiveRoomResourcesBinding extends ViewDataBinding {
  /**
   * This and the two view fields below are final and set only by the constructor, so each keeps
   * pointing at the view found at inflation.
   */
  public final LinearLayout swipeRegion;

  public final TabLayout tabLayout;

  public final ViewPager viewPager;

  public DialogLiveRoomResourcesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout swipeRegion,
      TabLayout tabLayout,
      ViewPager viewPager) {
    // The local field count is passed straight through; the implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.swipeRegion = swipeRegion;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public static DialogLiveRoomResourcesBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates the layout and returns the typed binding with all three views filled in.
    return ViewDataBinding.<DialogLiveRoomResourcesBinding>inflateInternal(inflater, R.layout.dialog_live_room_resources, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLiveRoomResourcesBinding bind(View view) {
    // The cast assumes the view was inflated from dialog_live_room_resources.
    return (DialogLiveRoomResourcesBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.dialog_live_room_resources);
  }
}
