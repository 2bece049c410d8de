/*
 * Binds a layout whose ConstraintLayout root is exposed as the parent's container field, with five
 * id-tagged children. mapBindings fills a six-slot array from sViewsWithIds. The constructor
 * passes all six slots to the parent, so unlike the simpler dialogs it keeps no separate root
 * field. It then clears the container's tag, registers the binding and calls invalidateAll.
 * executeBindings only resets mDirtyFlags, because the layout declares no variables.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.galrino.gtvapp.R;

/**
 * Binds layout/dialog_live_room_template_list.xml, whose root view carries the tag
 * "layout/dialog_live_room_template_list_0".
 */
public class DialogLiveRoomTemplateListBindingImpl extends DialogLiveRoomTemplateListBinding {

    /**
     * Always null, because the layout includes no other layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the five child ids to slots 1 to 5; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public DialogLiveRoomTemplateListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus five mapped ids.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public DialogLiveRoomTemplateListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not the slot order. Traced through
        // the map: confirm is 5, container is 0, swipeRegion is 1, tabs is 4, templates is 3 and
        // title is 2.
        super(bindingComponent, root, 0, (TextView) bindings[5], (ConstraintLayout) bindings[0],
            (View) bindings[1], (MagicIndicator) bindings[4], (ViewPager2) bindings[3],
            (TextView) bindings[2]);
        // The root is reached through the parent's container field, because slot 0 was passed up
        // rather than kept here.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial -1 with 1 so the first rebind runs.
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
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.templates, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.confirm, 5);
    }
}
