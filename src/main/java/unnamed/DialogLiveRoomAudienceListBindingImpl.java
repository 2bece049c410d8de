/*
 * Maps the views of the audience list layout into indexed slots, hands the two included layouts'
 * bindings to the base class, and keeps one dirty flag of its own. The layout has no variables or
 * expressions, so binding work means running the included bindings. Invalidation, pending checks
 * and the lifecycle owner are passed on to them as well.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;

/**
 * Binds layout/dialog_live_room_audience_list.xml, whose root view carries the tag
 * "layout/dialog_live_room_audience_list_0".
 */
public class DialogLiveRoomAudienceListBindingImpl extends DialogLiveRoomAudienceListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public DialogLiveRoomAudienceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills five slots: 0 is the root FrameLayout, 1 and 2 are the RecyclerView
        // and ProgressBar from sViewsWithIds, and 3 and 4 are the empty and error includes from
        // sIncludes.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DialogLiveRoomAudienceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These slot indices must match the static tables, or the wrong object is cast.
        super(bindingComponent, root, 0, (LayoutNormalEmptyBinding) bindings[3],
            (ProgressBar) bindings[2], (RecyclerView) bindings[1],
            (LayoutNormalErrorBinding) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the layout tag left on the root, and setRootTag then stores this binding on the
        // root so a later lookup on that view returns it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, so the first executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        emptyGroup.invalidateAll();
        retryGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either included layout also keeps this binding pending.
        return emptyGroup.hasPendingBindings() || retryGroup.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyGroup.setLifecycleOwner(lifecycleOwner);
        retryGroup.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The flag is cleared under the same lock that invalidateAll takes, before the
            // included bindings run.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(emptyGroup);
        executeBindingsOn(retryGroup);
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 0 is the root view that holds both includes; the arrays pair each include's layout
        // name with its slot and resource.
        sIncludes.setIncludes(0,
            new String[] {"layout_normal_empty", "layout_normal_error"},
            new int[] {3, 4},
            new int[] {R.layout.layout_normal_empty, R.layout.layout_normal_error});
        // Gives the views found by id the slots the constructor reads: the recycler view 1 and the
        // progress bar 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
    }
}
