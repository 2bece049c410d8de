/*
 * Binds a root LinearLayout and two id-tagged children, a FrameLayout and a RecyclerView, and
 * hands the two children to the parent binding. The first constructor lets mapBindings walk the
 * inflated tree into a three-slot array. The second constructor casts each slot to a typed view,
 * clears the root's layout tag and schedules the first rebind. The layout has no variables and no
 * observed fields, so executeBindings only clears the dirty flag. As a result, hasPendingBindings
 * is true only between invalidateAll and the next executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;

/**
 * Binds layout/dialog_live_room_hls_quality_select.xml, whose root view carries the tag
 * "layout/dialog_live_room_hls_quality_select_0".
 */
public class DialogLiveRoomHlsQualitySelectBindingImpl extends DialogLiveRoomHlsQualitySelectBinding {

    /**
     * Always null, because the layout embeds no included layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is always the tagged root.
     */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public DialogLiveRoomHlsQualitySelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the array size: the root plus the two ids in sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DialogLiveRoomHlsQualitySelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: slot 2 (qualities) goes first as the
        // RecyclerView and slot 1 (swipe_region) second as the FrameLayout, so a change to the id
        // map must be matched here or the casts fail.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (FrameLayout) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the layout tag that the mapping pass matched on, because the view has already
        // been found and cast.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with a single bit; hasPendingBindings treats any nonzero
            // value as pending.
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
        sViewsWithIds.put(R.id.swipe_region, 1);
        sViewsWithIds.put(R.id.qualities, 2);
    }
}
