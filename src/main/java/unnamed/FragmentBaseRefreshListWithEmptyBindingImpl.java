/*
 * Maps the inflated tree into five slots (root 0, refresh layout 1, list 2, empty include 3, error
 * include 4), hands them to the base constructor and forwards invalidation, pending checks,
 * lifecycle owner and execution to the two included bindings. No expression is bound here, so
 * executeBindings only clears the local flag and then runs the children.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.galrino.gtvapp.R;

/**
 * Binds layout/fragment_base_refresh_list_with_empty.xml, whose root view carries the tag
 * "layout/fragment_base_refresh_list_with_empty_0".
 */
public class FragmentBaseRefreshListWithEmptyBindingImpl extends FragmentBaseRefreshListWithEmptyBinding {

    /**
     * One entry for the root view (index 0): layout_normal_empty fills slot 3 and
     * layout_normal_error slot 4, matching the casts in the three-argument constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * View id to slot: refresh layout 1, list 2; renumbering here needs the same change in the
     * constructor's casts.
     */
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public FragmentBaseRefreshListWithEmptyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five is the slot count: the root, two views with ids and two includes.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentBaseRefreshListWithEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LayoutNormalEmptyBinding) bindings[3],
            (LayoutNormalErrorBinding) bindings[4], (RecyclerView) bindings[2],
            (SwipeRefreshLayout) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, so the first rebind request sees the complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Keeps only bit 0, the single flag this layout uses, in place of the initial -1.
            this.mDirtyFlags = 1L;
        }
        emptyGroup.invalidateAll();
        errorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending when this binding or either include is dirty; the check stops at the first true.
        return emptyGroup.hasPendingBindings() || errorLayout.hasPendingBindings();
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only viewModel is accepted; any other id returns false so the caller knows it was not
        // taken. The model is stored without marking dirty, since no binding here reads it.
        if (BR.viewModel == variableId) {
            setViewModel((ViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyGroup.setLifecycleOwner(lifecycleOwner);
        errorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared before the children run, so a change made while they bind marks
            // it dirty again instead of being wiped.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(emptyGroup);
        executeBindingsOn(errorLayout);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_normal_empty", "layout_normal_error"},
            new int[] {3, 4},
            new int[] {R.layout.layout_normal_empty, R.layout.layout_normal_error});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refresh_layout, 1);
        sViewsWithIds.put(R.id.feed_list, 2);
    }
}
