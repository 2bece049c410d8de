/*
 * Base binding of a refreshable list screen: typed fields for the swipe refresh layout, the
 * recycler list and the bindings of the empty and error layouts it includes, plus a view model
 * slot whose setter the concrete binding supplies. inflate builds the tree from the layout and
 * bind wraps one already built; both go through the default binding component and return the
 * concrete subclass.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.galrino.gtvapp.R;

/**
 * Binding of layout fragment_base_refresh_list_with_empty, with the bindings of its included layouts.
 */
public abstract class FragmentBaseRefreshListWithEmptyBinding extends ViewDataBinding {
  public final LayoutNormalEmptyBinding emptyGroup;

  public final LayoutNormalErrorBinding errorLayout;

  public final RecyclerView feedList;

  public final SwipeRefreshLayout refreshLayout;

  protected ViewModel mViewModel;

  public FragmentBaseRefreshListWithEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNormalEmptyBinding emptyGroup,
      LayoutNormalErrorBinding errorLayout,
      RecyclerView feedList,
      SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyGroup = emptyGroup;
    // Marks the included binding as a child of this one, which the plain views do not need.
    setContainedBinding(this.emptyGroup);
    this.errorLayout = errorLayout;
    setContainedBinding(this.errorLayout);
    this.feedList = feedList;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Abstract so the concrete binding decides how to store the model; getViewModel reads back
   * whatever it put in mViewModel.
   */
  public abstract void setViewModel(ViewModel viewModel);

  public ViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentBaseRefreshListWithEmptyBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentBaseRefreshListWithEmptyBinding>inflateInternal(inflater, R.layout.fragment_base_refresh_list_with_empty, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBaseRefreshListWithEmptyBinding bind(View view) {
    return (FragmentBaseRefreshListWithEmptyBinding) bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.fragment_base_refresh_list_with_empty);
  }
}
