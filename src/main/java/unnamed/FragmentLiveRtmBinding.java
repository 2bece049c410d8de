/*
 * Base binding of the RTM message layout: the message list and the new message tips text, with no
 * variables or includes. inflate builds the tree from the layout and bind wraps one already built,
 * both through the default binding component.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;

/**
 * Binding of layout fragment_live_rtm.
 */
public abstract class FragmentLiveRtmBinding extends ViewDataBinding {
  public final RecyclerView messageList;

  public final TextView newMessageTips;

  /**
   * Stores the two views as given; nothing is registered as a child because nothing is included.
   */
  public FragmentLiveRtmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView messageList,
      TextView newMessageTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageList = messageList;
    this.newMessageTips = newMessageTips;
  }

  public static FragmentLiveRtmBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentLiveRtmBinding>inflateInternal(inflater, R.layout.fragment_live_rtm, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLiveRtmBinding bind(View view) {
    return (FragmentLiveRtmBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_live_rtm);
  }
}
