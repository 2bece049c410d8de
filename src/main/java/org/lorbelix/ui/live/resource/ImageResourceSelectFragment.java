/*
 * Shows a four-column, swipe-to-refresh list of selectable items for a parent
 * ResourceSelectFragment and requests it with ListingParams(false) each time the fragment resumes.
 * An ImageResourceViewModel, kept in this fragment's own ViewModelStore and built by the factory
 * from ImageViewModelFactoryProducer, supplies paged items, a paging network state and a refresh
 * state. onCreateView inflates the binding, and onViewCreated installs the layout manager,
 * adapter, refresh and retry handlers before observing the view model. The observers route items
 * and states into the adapter, the spinner, the error views and the empty group. The class is
 * open, and createListingParams, setupRefresh and showEmpty can be overridden.
 */
package org.lorbelix.ui.live.resource;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Lazy;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.HashMap;
import java.util.Map;

import org.galrino.gtvapp.R;
import org.lorbelix.base.BaseFragment;
import org.lorbelix.persistence.Video;

import unnamed.BaseListAdapter;
import unnamed.ListingFactory;
import unnamed.ListingParams;
import unnamed.ListingViewModel;
import unnamed.Listing;
import unnamed.NetworkState;
import unnamed.NetworkStatus;
import unnamed.ResourceListAdapter;
import unnamed.FragmentBaseRefreshListWithEmptyBinding;
import unnamed.VideoDelegate;

public class ImageResourceSelectFragment extends BaseFragment {

    /**
     * Resolved on the first getValue call, which happens in onCreateView; the constructor only
     * sets up the lazy.
     */
    public final Lazy viewModel;
    /**
     * Touched only by clearCachedViews, which tolerates it being null.
     */
    public HashMap viewCache;

    /**
     * Set in onCreateView; every setup method and observer dereferences it, so none of them may
     * run before the view is inflated.
     */
    public FragmentBaseRefreshListWithEmptyBinding binding;
    public ResourceListAdapter adapter;

    public final ImageResourceViewModel getViewModel() {
        return (ImageResourceViewModel) this.viewModel.getValue();
    }

    /**
     * Returns a one-entry map from the VideoDelegate's item class to the delegate, so the adapter
     * has a single row type; tapping a row passes its Video to notifyParentSelect.
     */
    public final Map<Class<? extends Object>, BaseListAdapter<Object, RecyclerView.ViewHolder>> buildDelegates() {
        final class VideoSelectHandler extends Lambda implements Function1 {
            public VideoSelectHandler() {
                super(1);
            }

            public final void accept(Video it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ImageResourceSelectFragment.this.notifyParentSelect(it);
            }

            @Override
            public Object invoke(Object video) {
                // The delegate hands over the tapped item as Object; it is cast to Video and
                // forwarded, and Unit is returned to meet Function1's return type.
                this.accept((Video) video);
                return Unit.INSTANCE;
            }
        }

        BaseListAdapter delegate = new VideoDelegate(new VideoSelectHandler());
        return (Map) MapsKt.mapOf(TuplesKt.to(delegate.getItemClass(), delegate));
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setupAdapter; every observer
     * goes through it, so observeData must follow setupAdapter.
     */
    public final ResourceListAdapter getAdapter() {
        ResourceListAdapter adapter = this.adapter;
        if(adapter != null) {
            return adapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    /**
     * Always asks for ListingParams(false); a subclass can override this, and onResume pushes the
     * result on every resume.
     */
    public ListingParams createListingParams() {
        return new ListingParams(false);
    }

    /**
     * Shows the same generic message and image whatever the error is.
     */
    public final void showError(Throwable error) {
        binding.errorLayout.errorText.setText(R.string.normal_error_message);
        binding.errorLayout.errorImage.setImageResource(R.drawable.ic_normal_error);
    }

    public final void setupAdapter() {
        final class RetryHandler extends Lambda implements Function0 {
            public RetryHandler() {
                super(0);
            }

            public final void accept() {
                ImageResourceSelectFragment.this.getViewModel().retry();
            }

            @Override
            public Object invoke() {
                this.accept();
                return Unit.INSTANCE;
            }
        }

        // The retry callback lets the adapter ask the view model to retry a load.
        adapter = new ResourceListAdapter(this.buildDelegates(), new RetryHandler());
        RecyclerView feedList = binding.feedList;
        Intrinsics.checkNotNullExpressionValue(feedList, "binding.feedList");
        feedList.setAdapter(adapter);
        // Jump back to the top when the adapter reports a range starting at the first position.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (positionStart == 0) {
                    ImageResourceSelectFragment.this.binding.feedList.scrollToPosition(0);
                }

            }
        });
    }

    public final void setupLayoutManager() {
        RecyclerView feedList = binding.feedList;
        Intrinsics.checkNotNullExpressionValue(feedList, "binding.feedList");
        // Lays out four items per row.
        feedList.setLayoutManager(new GridLayoutManager(this.getContext(), 4));
    }

    public void setupRefresh() {
        SwipeRefreshLayout refreshLayout = binding.refreshLayout;
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // Pull-to-refresh only asks the view model to reload; the spinner is then turned
                // off by the refresh-state observer, not here.
                ImageResourceSelectFragment.this.getViewModel().refresh();
            }
        });
    }

    public final void observeData() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered afresh each time onViewCreated runs.
        this.getViewModel().getItems().observe(this.getViewLifecycleOwner(), new Observer<PagedList<Object>>() {
            @Override
            public final void onChanged(PagedList<Object> it) {
                ImageResourceSelectFragment.this.getAdapter().submitList(it);
            }
        });
        this.getViewModel().getNetworkState().observe(this.getViewLifecycleOwner(), new Observer<NetworkState>() {
            @Override
            public final void onChanged(NetworkState it) {
                ImageResourceSelectFragment.this.getAdapter().setNetworkState(it);
            }
        });
        this.getViewModel().getRefreshState().observe(this.getViewLifecycleOwner(), new Observer<NetworkState>() {
            @Override
            public final void onChanged(NetworkState state) {
                // Each refresh state first clears the adapter's own network state, so only the
                // full-screen spinner, error views or empty group reflect the refresh.
                ImageResourceSelectFragment.this.getAdapter().setNetworkState((NetworkState) null);
                SwipeRefreshLayout refreshLayout = ImageResourceSelectFragment.this.binding.refreshLayout;
                Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.refreshLayout");
                // The spinner shows only while the state equals loading(); any other state,
                // including FAILED or SUCCESS, stops it.
                refreshLayout.setRefreshing(Intrinsics.areEqual(state, NetworkState.Companion.loading()));
                // Example: FAILED shows the error views; SUCCESS with a count of 0 reveals the
                // empty group; SUCCESS with a count of 5 changes neither.
                if (state.getStatus() == NetworkStatus.FAILED) {
                    ImageResourceSelectFragment.this.showError(state.getError());
                } else if (state.getStatus() == NetworkStatus.SUCCESS && state.getCount() == 0) {
                    ImageResourceSelectFragment.this.showEmpty();
                }

                // The empty group is hidden only when a new load starts, so an empty result stays
                // visible until the next refresh or retry begins loading.
                if (Intrinsics.areEqual(state, NetworkState.Companion.loading())) {
                    ViewDataBinding emptyGroup = ImageResourceSelectFragment.this.binding.emptyGroup;
                    Intrinsics.checkNotNullExpressionValue(emptyGroup, "binding.emptyGroup");
                    View root = emptyGroup.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.emptyGroup.root");
                    root.setVisibility(View.GONE);
                }

            }
        });
    }

    public void showEmpty() {
        ViewDataBinding emptyGroup = binding.emptyGroup;
        Intrinsics.checkNotNullExpressionValue(emptyGroup, "binding.emptyGroup");
        View root = emptyGroup.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.emptyGroup.root");
        root.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when there is no parent or the parent is not a ResourceSelectFragment;
     * instanceof is false for null.
     */
    public final void notifyParentSelect(Video video) {
        ResourceSelectFragment parent = null;
        Fragment parentFragment = this.getParentFragment();
        if (parentFragment instanceof ResourceSelectFragment) {
            parent = (ResourceSelectFragment) parentFragment;
        }

        if (parent != null) {
            parent.selectVideo(video);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentBaseRefreshListWithEmptyBinding.inflate(inflater, container, false);
        // This is the first access to the lazy, so the view model is created here; the lifecycle
        // owner lets the layout's bindings observe LiveData.
        binding.setViewModel(this.getViewModel());
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the params from createListingParams are re-sent each time the
        // fragment returns to the foreground.
        getViewModel().setParams(createListingParams());
    }

    @Override
    public void clearCachedViews() {
        if(viewCache != null)
            viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        this.setupLayoutManager();
        this.setupAdapter();
        this.setupRefresh();
        // Tapping either the error image or the error text retries the load.
        binding.errorLayout.errorImage.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ImageResourceSelectFragment.this.getViewModel().retry();
            }
        }));
        binding.errorLayout.errorText.setOnClickListener((new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ImageResourceSelectFragment.this.getViewModel().retry();
            }
        }));
        // Observation starts last, once the adapter exists and every view is wired.
        this.observeData();
    }

    public ImageResourceSelectFragment() {
        ImageViewModelFactoryProducer factoryProducer = ImageViewModelFactoryProducer.INSTANCE;
        ImageOwnerProducer ownerProducer = new ImageOwnerProducer(this);
        // The store producer resolves to this fragment, so the view model lives in this fragment's
        // own store rather than in its parent's or the activity's.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ImageResourceViewModel.class), new ImageViewModelStoreProducer(ownerProducer), factoryProducer);

    }

    /**
     * Adds nothing to ListingViewModel; it fixes the params and listing types and takes its
     * ListingFactory through the constructor.
     */
    public static final class ImageResourceViewModel extends ListingViewModel<ListingParams, Listing<Object>> {

        public ImageResourceViewModel(ListingFactory repository) {
            super(repository);
        }
    }
}
