/*
 * Builds the concrete binding for item_live_template_average by mapping the inflated tree into 39
 * slots and passing them to the superclass in its fixed parameter order. The static sViewsWithIds
 * table decides which index each id occupies, and the constructor's casts must read the same
 * indexes, so the two have to change together. After construction the binding is dirty. Since the
 * layout has no variables or observed fields, executeBindings only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for a layout whose six numbered slots each have a container and state views, plus two
 * exit buttons.
 */
public class ItemLiveTemplateAverageBindingImpl extends ItemLiveTemplateAverageBinding {
    
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    
    public static final SparseIntArray sViewsWithIds;
    
    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;
    
    /**
     * Delegates to the three-argument constructor with a freshly mapped array, so every instance
     * goes through the same casting path.
     */
    public ItemLiveTemplateAverageBindingImpl(DataBindingComponent host, View root) {
        // 39 binding slots: the root at index 0 plus the ids mapped to 1 through 38.
        this(host, root, ViewDataBinding.mapBindings(host, root, 39, sIncludes, sViewsWithIds));
    }
    
    /**
     * Slot 5 breaks the six-per-slot run: its container, owner, speaker, action and mute views sit
     * at 25 to 29, while view5 is read from index 38 at the end of the table. That shifts slot 6
     * to start at 30 instead of 31.
     */
    public ItemLiveTemplateAverageBindingImpl(DataBindingComponent host, View root, Object[] bindings) {
        
        // Each index must match the one sViewsWithIds assigns to that id; index 0 is the root
        // ConstraintLayout.
        super(host, root, 0, (FrameLayout)bindings[1], (FrameLayout)bindings[7], 
                (FrameLayout)bindings[13], (FrameLayout)bindings[19], (FrameLayout)bindings[25], (FrameLayout)bindings[30], 
                (ImageView)bindings[5], (ImageView)bindings[11], (ImageView)bindings[17], 
                (ImageView)bindings[23], (ImageView)bindings[28], (ImageView)bindings[34], 
                (ImageView)bindings[36], (ImageView)bindings[37], (ImageView)bindings[6], 
                (ImageView)bindings[12], (ImageView)bindings[18], (ImageView)bindings[24],
                (ImageView)bindings[29], (ImageView)bindings[35], (View)bindings[2], (View)bindings[8], 
                (View)bindings[14], (View)bindings[20], (View)bindings[26], (View)bindings[31], 
                (ConstraintLayout)bindings[0], (View)bindings[3], (View)bindings[9], (View)bindings[15], 
                (View)bindings[21], (View)bindings[27], (View)bindings[32], (View)bindings[4],
                (View)bindings[10], (View)bindings[16], (View)bindings[22], (View)bindings[38], (View)bindings[33]);
        
        // Clears the root's layout tag once mapping has used it.
        rootLayout.setTag(null);
        
        // Ties this binding to the root view so a later lookup from that view returns it.
        setRootTag(root);
        // Marks the binding dirty so the first binding pass runs.
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        // Locks on this so the write to mDirtyFlags never interleaves with invalidateAll or
        // hasPendingBindings on another thread.
        synchronized(this) {
            // Clears every dirty bit once bindings have been applied.
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports whether any change is still waiting to be bound.
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0 is used; any nonzero value counts as pending.
            this.mDirtyFlags = 1L;
        }

        // Asks the base class for a rebind after the flag is set, so the pass that follows sees
        // the binding as dirty.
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
        // The layout includes no other layouts.
        sIncludes = null;
        // Keys are the R.id values and values are bindings-array indexes 1 to 38. Slots 1 to 4
        // each take six consecutive indexes starting at 6 × (n − 1) + 1, so slot 2 starts at 7.
        sViewsWithIds = new SparseIntArray();

        // Each id maps to its index in the bindings array read by the constructor.
        sViewsWithIds.put(org.galrino.gtvapp.R.id.container_1, 1);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.owner_state_1, 2);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.speaker_state_1, 3);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.view_1, 4);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_action_1, 5);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_mute_1, 6);

        sViewsWithIds.put(org.galrino.gtvapp.R.id.container_2, 7);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.owner_state_2, 8);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.speaker_state_2, 9);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.view_2, 10);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_action_2, 11);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_mute_2, 12);

        sViewsWithIds.put(org.galrino.gtvapp.R.id.container_3, 13);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.owner_state_3, 14);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.speaker_state_3, 15);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.view_3, 16);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_action_3, 17);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_mute_3, 18);

        sViewsWithIds.put(org.galrino.gtvapp.R.id.container_4, 19);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.owner_state_4, 20);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.speaker_state_4, 21);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.view_4, 22);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_action_4, 23);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_mute_4, 24);

        // Slot 5 has five entries here; its view_5 is put last, at 38.
        sViewsWithIds.put(org.galrino.gtvapp.R.id.container_5, 25);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.owner_state_5, 26);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.speaker_state_5, 27);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_action_5, 28);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_mute_5, 29);

        sViewsWithIds.put(org.galrino.gtvapp.R.id.container_6, 30);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.owner_state_6, 31);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.speaker_state_6, 32);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.view_6, 33);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_action_6, 34);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_mute_6, 35);

        // The exit views take 36 and 37, after slot 6's run of 30 to 35.
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_exit_edit, 36);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.live_exit_fullscreen, 37);
        sViewsWithIds.put(org.galrino.gtvapp.R.id.view_5, 38);
    }
}
