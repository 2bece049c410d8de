/*
 * Builds the mute-confirm binding from an inflated tree. mapBindings fills a 3-slot array (root
 * plus message and confirm_button) using the static id table, and the constructor passes the two
 * views to the superclass. No variables or observed fields exist, so the only state is the dirty
 * flag that invalidateAll sets and executeBindings clears.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binds layout/dialog_live_room_edit_mute_confirm.xml, whose root view carries the tag
 * "layout/dialog_live_room_edit_mute_confirm_0".
 */
public class DialogLiveRoomEditMuteConfirmBindingImpl extends DialogLiveRoomEditMuteConfirmBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps message to 1 and confirm_button to 2. With root slot 0, that is the three slots
     * requested from mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public DialogLiveRoomEditMuteConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DialogLiveRoomEditMuteConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (confirm_button) goes first and slot 1 (message) second, matching the superclass
        // parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that marked the root during mapping before setRootTag stores this binding
        // there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A nonzero flag makes hasPendingBindings return true until executeBindings runs.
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
            // Only resets the flag; there is nothing to bind into the views.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.confirm_button, 2);
    }
}
