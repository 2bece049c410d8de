/*
 * Fills in the invite list binding: the constructor has the library collect the root's views into
 * a four-slot array and hands slots 1 to 3 to the base fields. No expressions are bound, so the
 * dirty flag is the only state: invalidateAll sets it and schedules a rebind, executeBindings
 * clears it, and hasPendingBindings reports it. The view model is the only variable accepted, and
 * it is simply stored.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;

/**
 * Binds layout/layout_live_room_invite_list.xml, whose root view carries the tag
 * "layout/layout_live_room_invite_list_0".
 */
public class LayoutLiveRoomInviteListBindingImpl extends LayoutLiveRoomInviteListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public LayoutLiveRoomInviteListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the array size: slot 0 holds the tagged root, plus one slot for each
        // entry in sViewsWithIds, whose values 1 to 3 are the indexes.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public LayoutLiveRoomInviteListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is read at the index sViewsWithIds gives its id; for example, R.id.empty_group
        // maps to 3, so bindings[3] becomes emptyGroup. The arguments follow the base
        // constructor's order, not the index order.
        super(bindingComponent, root, 0, (View) bindings[3], (TextView) bindings[2],
            (RecyclerView) bindings[1]);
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((ViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.feed_list, 1);
        sViewsWithIds.put(R.id.error_msg, 2);
        sViewsWithIds.put(R.id.empty_group, 3);
    }
}
