/*
 * Maps the inflated tree into ten slots, builds the base fields from them and forwards
 * invalidation, pending checks, lifecycle owner and execution to the video closed and actions
 * bindings. No expression is bound, so its own work is setting and clearing one dirty flag around
 * the children's.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import org.galrino.gtvapp.R;

/**
 * Binds layout/fragment_live_audience.xml, whose root view carries the tag
 * "layout/fragment_live_audience_0".
 */
public class FragmentLiveAudienceBindingImpl extends FragmentLiveAudienceBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public FragmentLiveAudienceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: root 0, seven views with ids at 1 to 5, 7 and 9, and the two includes at 6
        // and 8.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public FragmentLiveAudienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Cast in base parameter order: actions 8, finish 9, inject container 4, inject progress
        // 5, grid 3, RTM 7, video closed 6, video container 2, stream group 1.
        super(bindingComponent, root, 0, (LayoutLiveAudienceActionsBinding) bindings[8],
            (View) bindings[9], (FrameLayout) bindings[4], (ProgressBar) bindings[5],
            (FrameLayout) bindings[3], (FrameLayout) bindings[7],
            (LayoutLiveAudienceVideoClosedBinding) bindings[6], (FrameLayout) bindings[2],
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
        // Children are invalidated along with the local flag, so the next pass rebinds them too.
        videoClosedGroup.invalidateAll();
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
        // Pending if the local flag or either include is dirty; stops at the first true.
        return videoClosedGroup.hasPendingBindings() || actionGroup.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner goes to this binding and then to each include, so all three share one
        // lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        videoClosedGroup.setLifecycleOwner(lifecycleOwner);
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
            // Cleared before the children run, so a change raised while they bind is not lost.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(videoClosedGroup);
        executeBindingsOn(actionGroup);
    }

    static {
        // Both includes sit under the root (index 0) and fill slots 6 and 8; those slots are
        // absent from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
            new String[] {"layout_live_audience_video_closed", "layout_live_audience_actions"},
            new int[] {6, 8},
            new int[] {R.layout.layout_live_audience_video_closed, R.layout.layout_live_audience_actions});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_stream_group, 1);
        sViewsWithIds.put(R.id.video_container, 2);
        sViewsWithIds.put(R.id.live_video_grid_layout, 3);
        sViewsWithIds.put(R.id.inject_container, 4);
        sViewsWithIds.put(R.id.inject_progress, 5);
        sViewsWithIds.put(R.id.rtm_fragment, 7);
        sViewsWithIds.put(R.id.finish_view, 9);
    }
}
