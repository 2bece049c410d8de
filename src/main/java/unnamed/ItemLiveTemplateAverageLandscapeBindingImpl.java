/*
 * Builds the concrete binding for item_live_template_average_landscape by mapping the inflated
 * tree into 39 slots and handing them to the superclass in its alphabetical parameter order.
 * Unlike ItemLiveTemplateAverageBindingImpl's table, every slot here takes an unbroken run of six
 * indexes, so slot n starts at 6 × (n − 1) + 1 and the exit views follow at 37 and 38. Once built
 * the binding is dirty, and executeBindings only clears the flag because no data is bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binds layout/item_live_template_average_landscape.xml, whose root view carries the tag
 * "layout/item_live_template_average_landscape_0".
 */
public class ItemLiveTemplateAverageLandscapeBindingImpl extends ItemLiveTemplateAverageLandscapeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public ItemLiveTemplateAverageLandscapeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 39 is one more than the top index, live_exit_fullscreen at 38.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }

    public ItemLiveTemplateAverageLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked example for slot 6: 6 × 5 + 1 = 31, so container6 is read from 31, ownerState6
        // from 32, speakerState6 from 33, view6 from 34, liveAction6 from 35 and liveMute6 from
        // 36.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (FrameLayout) bindings[7],
            (FrameLayout) bindings[13], (FrameLayout) bindings[19], (FrameLayout) bindings[25],
            (FrameLayout) bindings[31], (ImageView) bindings[5], (ImageView) bindings[11],
            (ImageView) bindings[17], (ImageView) bindings[23], (ImageView) bindings[29],
            (ImageView) bindings[35], (ImageView) bindings[37], (ImageView) bindings[38],
            (ImageView) bindings[6], (ImageView) bindings[12], (ImageView) bindings[18],
            (ImageView) bindings[24], (ImageView) bindings[30], (ImageView) bindings[36],
            (View) bindings[2], (View) bindings[8], (View) bindings[14], (View) bindings[20],
            (View) bindings[26], (View) bindings[32], (ConstraintLayout) bindings[0],
            (View) bindings[3], (View) bindings[9], (View) bindings[15], (View) bindings[21],
            (View) bindings[27], (View) bindings[33], (View) bindings[4], (View) bindings[10],
            (View) bindings[16], (View) bindings[22], (View) bindings[28], (View) bindings[34]);
        // Clears the root's layout tag now that mapping has used it, before setRootTag ties this
        // binding to the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty, so the first pass runs even with nothing to bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any nonzero value counts as pending; only this single bit is ever set.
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
            // Held under the same lock as invalidateAll and hasPendingBindings so reads and writes
            // of mDirtyFlags do not interleave.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Keys are R.id values and values are indexes into the constructor's bindings array; index
        // 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_1, 1);
        sViewsWithIds.put(R.id.owner_state_1, 2);
        sViewsWithIds.put(R.id.speaker_state_1, 3);
        sViewsWithIds.put(R.id.view_1, 4);
        sViewsWithIds.put(R.id.live_action_1, 5);
        sViewsWithIds.put(R.id.live_mute_1, 6);
        sViewsWithIds.put(R.id.container_2, 7);
        sViewsWithIds.put(R.id.owner_state_2, 8);
        sViewsWithIds.put(R.id.speaker_state_2, 9);
        sViewsWithIds.put(R.id.view_2, 10);
        sViewsWithIds.put(R.id.live_action_2, 11);
        sViewsWithIds.put(R.id.live_mute_2, 12);
        sViewsWithIds.put(R.id.container_3, 13);
        sViewsWithIds.put(R.id.owner_state_3, 14);
        sViewsWithIds.put(R.id.speaker_state_3, 15);
        sViewsWithIds.put(R.id.view_3, 16);
        sViewsWithIds.put(R.id.live_action_3, 17);
        sViewsWithIds.put(R.id.live_mute_3, 18);
        sViewsWithIds.put(R.id.container_4, 19);
        sViewsWithIds.put(R.id.owner_state_4, 20);
        sViewsWithIds.put(R.id.speaker_state_4, 21);
        sViewsWithIds.put(R.id.view_4, 22);
        sViewsWithIds.put(R.id.live_action_4, 23);
        sViewsWithIds.put(R.id.live_mute_4, 24);
        // Slot 5 keeps its view_5 in the run at 28, so slot 6 starts at 31.
        sViewsWithIds.put(R.id.container_5, 25);
        sViewsWithIds.put(R.id.owner_state_5, 26);
        sViewsWithIds.put(R.id.speaker_state_5, 27);
        sViewsWithIds.put(R.id.view_5, 28);
        sViewsWithIds.put(R.id.live_action_5, 29);
        sViewsWithIds.put(R.id.live_mute_5, 30);
        sViewsWithIds.put(R.id.container_6, 31);
        sViewsWithIds.put(R.id.owner_state_6, 32);
        sViewsWithIds.put(R.id.speaker_state_6, 33);
        sViewsWithIds.put(R.id.view_6, 34);
        sViewsWithIds.put(R.id.live_action_6, 35);
        sViewsWithIds.put(R.id.live_mute_6, 36);
        // The exit views follow the last slot's run, which ends at 36.
        sViewsWithIds.put(R.id.live_exit_edit, 37);
        sViewsWithIds.put(R.id.live_exit_fullscreen, 38);
    }
}
