/*
 * Binds a layout with a FrameLayout root and no id-tagged children. The constructor passes the
 * one-slot array from mapBindings through, keeps slot 0 as the root, clears the root's layout tag
 * and calls invalidateAll to request the first rebind. Because no variables or observed fields
 * exist, executeBindings sets no view properties and only zeroes mDirtyFlags. hasPendingBindings
 * therefore returns false once that has run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binds layout/dialog_live_room_invite_confirm.xml, whose root view carries the tag
 * "layout/dialog_live_room_invite_confirm_0".
 */
public class DialogLiveRoomInviteConfirmBindingImpl extends DialogLiveRoomInviteConfirmBinding {

    /**
     * Always null, because there are no included layouts to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Null because only the root is bound; no id needs a slot.
     */
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public DialogLiveRoomInviteConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sized 1, which leaves room for the root view only.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    public DialogLiveRoomInviteConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so lookups from the view return it.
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
        sViewsWithIds = null;
    }
}
