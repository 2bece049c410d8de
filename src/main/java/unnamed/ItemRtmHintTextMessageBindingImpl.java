/*
 * Concrete binding for the hint text item: the constructor fills two slots from the view tree,
 * passes the message TextView up, keeps the LinearLayout root and tags the root with this binding.
 * The layout has no variables or observed fields, so the dirty flag is the only state.
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it, always under
 * the object's lock.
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
 * Binding for a message item: a LinearLayout root holding one TextView.
 */
public class ItemRtmHintTextMessageBindingImpl extends ItemRtmHintTextMessageBinding {
    
    /**
     * Null because the layout includes no other binding layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewsWithIds;
    
    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;
    
    public final LinearLayout mRoot;
    
    public ItemRtmHintTextMessageBindingImpl(DataBindingComponent host, View root) {
        // Two binding slots: the root at index 0 and the message text at index 1.
        this(host, root, ViewDataBinding.mapBindings(host, root, 2, sIncludes, sViewsWithIds));
    }
    
    public ItemRtmHintTextMessageBindingImpl(DataBindingComponent host, View root, Object[] bindings) {
        super(host, root, 0, (TextView)bindings[1]);
        // The root is held here because the base class receives only the TextView.
        this.mRoot = (LinearLayout)bindings[0];
        // Clears the layout tag that mapBindings used to place the root in slot 0.
        this.mRoot.setTag(null);
        
        // Stores this binding on the root so later lookups on that view return it.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because invalidateAll
            // sets the flag to 1.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        requestRebind();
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
    
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();

        // Index 1 must match the TextView cast in the constructor.
        sViewsWithIds.put(R.id.message, 1);
    }
}
