/*
 * Maps the inflated tree into six slots (root 0, stream group 1, container 2, grid 3, RTM 4,
 * actions include 5), fills the base fields from them and forwards invalidation, pending checks,
 * lifecycle owner and execution to the actions binding. With no expression bound, its own state is
 * one dirty flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import org.galrino.gtvapp.R;

/**
 * Binds layout/fragment_live_owner.xml, whose root view carries the tag
 * "layout/fragment_live_owner_0".
 */
public class FragmentLiveOwnerBindingImpl extends FragmentLiveOwnerBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public FragmentLiveOwnerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root, four views with ids and one include.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public FragmentLiveOwnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast in base parameter order, not slot order: actions 5, grid 3, RTM 4, container 2,
        // stream group 1.
        super(bindingComponent, root, 0, (LayoutLiveBroadcasterActionsBinding) bindings[5],
            (FrameLayout) bindings[3], (FrameLayout) bindings[4], (FrameLayout) bindings[2],
            (FrameLayout) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // The include is invalidated too, so the next rebind refreshes it.
        actionGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // With the local flag clear, the include alone decides.
        return actionGroup.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner as this binding.
        actionGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared before the include runs, so a change raised during its pass is not wiped.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(actionGroup);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The include sits under the root (index 0) and takes slot 5, which sViewsWithIds leaves
        // free.
        sIncludes.setIncludes(0,
            new String[] {"layout_live_broadcaster_actions"},
            new int[] {5},
            new int[] {R.layout.layout_live_broadcaster_actions});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_stream_group, 1);
        sViewsWithIds.put(R.id.video_container, 2);
        sViewsWithIds.put(R.id.live_video_grid_layout, 3);
        sViewsWithIds.put(R.id.rtm_fragment, 4);
    }
}
