/*
 * Builds the end-cancel binding from an inflated tree. mapBindings fills three slots from
 * VIEWS_WITH_IDS, and the constructor passes slots 2 and 1 to the superclass and keeps slot 0 as
 * rootLayout. With no variables and no observed fields, the dirty flag is the only state:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

public class DialogLiveRoomEndCancelConfirmBindingImpl extends DialogLiveRoomEndCancelConfirmBinding {

    /**
     * Null tells mapBindings that the layout includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root layout, hence 3 slots in
     * mapBindings.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.positive_text, 1);
        VIEWS_WITH_IDS.put(R.id.cancel, 2);
    }
    /**
     * Slot 0 of the mapped array, cast to LinearLayout; a different root type in the layout fails
     * this cast.
     */
    public final LinearLayout rootLayout;

    /**
     * -1 sets every bit, so the binding counts as pending before the first invalidateAll.
     */
    public long dirtyFlags = -1;

    public DialogLiveRoomEndCancelConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEWS_WITH_IDS));
    }
    public DialogLiveRoomEndCancelConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 (cancel) and slot 1 (positive_text) go to the superclass in that order; swapping
        // them swaps the two views.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that marked the root during mapping; setRootTag then stores this binding
        // on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending. requestRebind runs outside the lock.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes in invalidateAll and executeBindings.
            if (dirtyFlags != 0) {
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

    /**
     * No field is observed, so a change notification never leads to a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no variables to bind, so executing only clears the dirty state.
            this.dirtyFlags = 0L;
        }
    }
}
