/*
 * Concrete binding for the broadcaster-actions layout, which contains an included filter-group
 * layout bound by filterInclude. Every lifecycle step is forwarded to that nested binding.
 * invalidateAll invalidates it too, and hasPendingBindings reports its pending state when this
 * binding is clean. setLifecycleOwner passes the owner down, and executeBindings runs the nested
 * bindings after clearing this binding's flag. sIncludes tells mapBindings to put the included
 * binding in slot 10 of the eleven-slot array.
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
import androidx.lifecycle.LifecycleOwner;

import org.galrino.gtvapp.R;

/**
 * Binds layout/layout_live_broadcaster_actions.xml, whose root view carries the tag
 * "layout/layout_live_broadcaster_actions_0".
 */
public class LayoutLiveBroadcasterActionsBindingImpl extends LayoutLiveBroadcasterActionsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Root view in slot 0. It is separate from actionConstraint, which sits in slot 1 as a
     * ConstraintLayout of its own.
     */
    public final ConstraintLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public LayoutLiveBroadcasterActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root at 0, the id'd views at 1 to 9, and the included binding at 10.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public LayoutLiveBroadcasterActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 10 holds the binding that mapBindings created for the included layout, not a view,
        // so it is cast to LayoutLiveRoomOwnerFilterGroupBinding.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (View) bindings[2],
            (View) bindings[8], (LayoutLiveRoomOwnerFilterGroupBinding) bindings[10],
            (View) bindings[9], (ImageView) bindings[6], (ProgressBar) bindings[7],
            (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // Marks the included binding dirty as well, so one call refreshes both.
        filterInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // For example, after executeBindings this flag is 0, but if filterInclude was invalidated
        // on its own the result is still true.
        return filterInclude.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so the included binding works under the same lifecycle as
        // this one.
        filterInclude.setLifecycleOwner(lifecycleOwner);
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
        // Runs the included binding's pending work after this one's, so both are up to date when
        // the call returns.
        executeBindingsOn(filterInclude);
    }

    static {
        // Eleven matches the slot count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Index 0 puts the include directly under the root view; the included layout gets slot 10,
        // and its layout id tells mapBindings which binding to create.
        sIncludes.setIncludes(0,
            new String[] {"layout_live_room_owner_filter_group"},
            new int[] {10},
            new int[] {R.layout.layout_live_room_owner_filter_group});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_constraint, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.time_left, 3);
        sViewsWithIds.put(R.id.member_count, 4);
        sViewsWithIds.put(R.id.owner_avatar, 5);
        sViewsWithIds.put(R.id.like, 6);
        sViewsWithIds.put(R.id.like_loading, 7);
        sViewsWithIds.put(R.id.filter, 8);
        sViewsWithIds.put(R.id.filter_shadow, 9);
    }
}
