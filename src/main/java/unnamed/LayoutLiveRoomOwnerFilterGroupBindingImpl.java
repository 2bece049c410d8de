/*
 * Fills in the filter group binding: the constructor has the library collect the root and its nine
 * id-bearing views into a ten-slot array. It passes slots 1 to 9 to the base fields and keeps slot
 * 0 as the root ConstraintLayout. No expressions are bound, so the dirty flag is the only state:
 * invalidateAll sets it and schedules a rebind, executeBindings clears it, and hasPendingBindings
 * reports it. The layout takes no variables and observes no fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binds layout/layout_live_room_owner_filter_group.xml, whose root view carries the tag
 * "layout/layout_live_room_owner_filter_group_0".
 */
public class LayoutLiveRoomOwnerFilterGroupBindingImpl extends LayoutLiveRoomOwnerFilterGroupBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public LayoutLiveRoomOwnerFilterGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is one slot for the root plus the nine ids in sViewsWithIds, whose indexes run from 1
        // to 9; adding an id means raising this count.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public LayoutLiveRoomOwnerFilterGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot that sViewsWithIds gives its id. For example, R.id.add_resource
        // maps to 8, so bindings[8] becomes addResource, and R.id.filter_group maps to 1, so
        // filterGroup is a different ConstraintLayout from the root in slot 0.
        super(bindingComponent, root, 0, (View) bindings[8], (View) bindings[7],
            (View) bindings[3], (ConstraintLayout) bindings[1], (ImageView) bindings[2],
            (ImageView) bindings[5], (View) bindings[4], (View) bindings[9], (View) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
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
        sViewsWithIds.put(R.id.filter_group, 1);
        sViewsWithIds.put(R.id.flip, 2);
        sViewsWithIds.put(R.id.beauty, 3);
        sViewsWithIds.put(R.id.mute, 4);
        sViewsWithIds.put(R.id.mirror, 5);
        sViewsWithIds.put(R.id.share, 6);
        sViewsWithIds.put(R.id.add_user, 7);
        sViewsWithIds.put(R.id.add_resource, 8);
        sViewsWithIds.put(R.id.picture_settings, 9);
    }
}
