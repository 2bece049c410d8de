/*
 * Concrete binding for the landscape broadcaster-actions layout. It maps the root and eight id'd
 * views into a nine-slot array, casts the views into the parent's fields and keeps the root as
 * mboundView0. With no variables, observed fields or included layouts, its only state is
 * mDirtyFlags. invalidateAll sets the flag and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binds layout/layout_live_broadcaster_actions_landscape.xml, whose root view carries the tag
 * "layout/layout_live_broadcaster_actions_landscape_0".
 */
public class LayoutLiveBroadcasterActionsLandscapeBindingImpl extends LayoutLiveBroadcasterActionsLandscapeBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * The root view, slot 0; the parent class has no field for it.
     */
    public final ConstraintLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public LayoutLiveBroadcasterActionsLandscapeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root at 0 and the ids at 1 to 8.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public LayoutLiveBroadcasterActionsLandscapeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For the views both layouts share, the slot indices are the same as in
        // LayoutLiveBroadcasterActionsBindingImpl; for example, back is 2 and filter is 8.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (View) bindings[2],
            (View) bindings[8], (ImageView) bindings[6], (ProgressBar) bindings[7],
            (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout tag that identified the root during mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag is already -1 from its initializer; this sets it to 1 and requests the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set under the same lock that executeBindings and hasPendingBindings take.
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
        // With no included bindings, the flag alone decides the answer.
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
            // Nothing is bound to any view, so clearing the flag is the whole rebind.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_constraint, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.time_left, 3);
        sViewsWithIds.put(R.id.member_count, 4);
        sViewsWithIds.put(R.id.owner_avatar, 5);
        sViewsWithIds.put(R.id.like, 6);
        sViewsWithIds.put(R.id.like_loading, 7);
        // filter is the last id; this layout has no filter_shadow entry.
        sViewsWithIds.put(R.id.filter, 8);
    }
}
