/*
 * Concrete binding for item_my_resources: a FrameLayout root plus a cover image found by id.
 * Construction maps both into a two-slot array, passes the image to the superclass, frees the
 * root's layout tag, registers the binding on the root and requests a first rebind.
 * executeBindings only clears the dirty flag, under the instance lock, because nothing in the
 * layout is bound by expression.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binds layout/item_my_resources.xml, whose root view carries the tag
 * "layout/item_my_resources_0".
 */
public class ItemMyResourcesBindingImpl extends ItemMyResourcesBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public ItemMyResourcesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Uses two slots: slot 0 is the tagged root and slot 1 is the view with id cover.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public ItemMyResourcesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the cover image, placed there by the sViewsWithIds entry in the static
        // block.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value means a bind is pending, and 1 replaces the initial -1 on
            // construction.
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
        // Slot 1 must match the index the constructor reads for the cover image.
        sViewsWithIds.put(R.id.cover, 1);
    }
}
