/*
 * Concrete binding for the live audience action bar: the constructor maps sixteen slots, passes
 * fifteen views to the base class with the root as actionsContainer, clears the root's layout tag
 * and registers itself on it. The single variable, loading, arrives through setVariable, which
 * forwards it to setLoading to be stored in mLoading. executeBindings only resets mDirtyFlags,
 * which invalidateAll sets and hasPendingBindings tests under the object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binds layout/layout_live_audience_actions.xml, whose root view carries the tag
 * "layout/layout_live_audience_actions_0".
 */
public class LayoutLiveAudienceActionsBindingImpl extends LayoutLiveAudienceActionsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps each child id to its slot; slot 0 is the root, found by its layout tag.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public LayoutLiveAudienceActionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count must exceed the highest index in sViewsWithIds, which is 15, so that
        // every mapped view can be stored.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public LayoutLiveAudienceActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's alphabetical order; for example, leaveButton is
        // slot 2 and openImage is slot 15, the last id in the map. Each cast must match the view
        // type declared at that id.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (View) bindings[7],
            (View) bindings[2], (ImageView) bindings[10], (org.lorbelix.live.likeheart.KsgLikeView) bindings[12],
            (ProgressBar) bindings[11], (TextView) bindings[5], (View) bindings[6],
            (View) bindings[9], (ImageView) bindings[15], (ImageView) bindings[3],
            (ImageView) bindings[13], (ProgressBar) bindings[14], (View) bindings[8],
            (TextView) bindings[4]);
        // actionsContainer is the root, so this clears the tag that mapBindings used for slot 0.
        this.actionsContainer.setTag(null);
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
    public void setLoading(Boolean loading) {
        this.mLoading = loading;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR.loading is the generated id for the loading variable; any other id returns false so
        // the caller knows the value was not accepted. A non-Boolean value fails the cast, while
        // null passes it and is stored as is.
        if (BR.loading == variableId) {
            setLoading((Boolean) variable);
            return true;
        }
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
        sViewsWithIds.put(R.id.leave_button, 2);
        sViewsWithIds.put(R.id.owner_avatar, 3);
        sViewsWithIds.put(R.id.time_passed, 4);
        sViewsWithIds.put(R.id.member_count, 5);
        sViewsWithIds.put(R.id.message_input, 6);
        sViewsWithIds.put(R.id.emoji_button, 7);
        sViewsWithIds.put(R.id.settings_button, 8);
        sViewsWithIds.put(R.id.more_red_dot, 9);
        sViewsWithIds.put(R.id.like, 10);
        sViewsWithIds.put(R.id.like_loading, 11);
        sViewsWithIds.put(R.id.like_heart_view, 12);
        sViewsWithIds.put(R.id.resource, 13);
        sViewsWithIds.put(R.id.resource_loading, 14);
        sViewsWithIds.put(R.id.open_image, 15);
    }
}
