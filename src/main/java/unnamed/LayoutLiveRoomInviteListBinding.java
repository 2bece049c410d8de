/*
 * Declares the binding for layout_live_room_invite_list: three public view fields, set once in the
 * constructor, plus two ways to get an instance. inflate builds the view tree from the layout
 * resource and binds it, and bind wraps a view already inflated from that layout; both go through
 * the default binding component. The concrete subclass supplies setViewModel, and getViewModel
 * returns whatever that stored.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;

/**
 * Binding of layout layout_live_room_invite_list.
 */
public abstract class LayoutLiveRoomInviteListBinding extends ViewDataBinding {
  public final View emptyGroup;

  public final TextView errorMsg;

  public final RecyclerView feedList;

  protected ViewModel mViewModel;

  public LayoutLiveRoomInviteListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyGroup,
      TextView errorMsg,
      RecyclerView feedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyGroup = emptyGroup;
    this.errorMsg = errorMsg;
    this.feedList = feedList;
  }

  public abstract void setViewModel(ViewModel viewModel);

  public ViewModel getViewModel() {
    // mViewModel stays null until setViewModel is called, so this returns null before then.
    return mViewModel;
  }

  public static LayoutLiveRoomInviteListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<LayoutLiveRoomInviteListBinding>inflateInternal(inflater, R.layout.layout_live_room_invite_list, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutLiveRoomInviteListBinding bind(View view) {
    return (LayoutLiveRoomInviteListBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_live_room_invite_list);
  }
}
