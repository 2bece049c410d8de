/*
 * Concrete binding for item_network_state: a LinearLayout root plus three child views found by id.
 * Construction maps the tree into four slots, hands the children to the superclass, frees the
 * root's layout tag, registers the binding and requests a first rebind. executeBindings just
 * clears the dirty flag, since nothing is bound by expression. The flag is the only mutable state
 * and is guarded by the instance lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binds layout/item_network_state.xml, whose root view carries the tag
 * "layout/item_network_state_0".
 */
public class ItemNetworkStateBindingImpl extends ItemNetworkStateBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public ItemNetworkStateBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 for the tagged root, and slots 1 to 3 for the ids listed in
        // sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemNetworkStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameters: errorMsg takes slot 2,
        // progressBar slot 1 and retryButton slot 3, following the table in the static block.
        super(bindingComponent, root, 0, (TextView) bindings[2], (ProgressBar) bindings[1],
            (Button) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 over the initial -1 and schedules the first executeBindings.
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
            // Clearing the flag is the whole bind, after which hasPendingBindings returns false.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Each id maps to its slot, so changing a number here means changing the matching cast in
        // the constructor too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.error_msg, 2);
        sViewsWithIds.put(R.id.retry_button, 3);
    }
}
