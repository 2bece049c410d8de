/*
 * Maps the inflated tree into five slots (root 0, player 1, leave 2, quality 3, speed 4) and
 * passes them to the base constructor. With no variables, includes or expressions, the dirty flag
 * is its only state: invalidateAll sets it and asks for a rebind, executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;
import org.lorbelix.ui.widget.HlsCustomPlayerView;

/**
 * Binds layout/fragment_hls_live_audience.xml, whose root view carries the tag
 * "layout/fragment_hls_live_audience_0".
 */
public class FragmentHlsLiveAudienceBindingImpl extends FragmentHlsLiveAudienceBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public FragmentHlsLiveAudienceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus four views with ids; sIncludes is null because nothing is
        // included.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FragmentHlsLiveAudienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not slot order: leave 2,
        // player 1, quality 3, speed 4.
        super(bindingComponent, root, 0, (View) bindings[2],
            (HlsCustomPlayerView) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Nothing is included, so only the local flag can be pending.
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
        // Each id's slot number must match the casts in the constructor, or a field gets the wrong
        // view or the cast fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.leave_button, 2);
        sViewsWithIds.put(R.id.quality_button, 3);
        sViewsWithIds.put(R.id.speed_button, 4);
    }
}
