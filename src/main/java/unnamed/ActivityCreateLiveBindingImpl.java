/*
 * Fills the abstract binding's view fields for the default layout. mapBindings walks the view tree
 * and puts each view whose id appears in sViewsWithIds into that slot of a 16-slot array, with the
 * root at slot 0, and the second constructor casts each slot into its field. The layout binds no
 * expressions, so the dirty-flag methods only track whether a pass is pending, and executeBindings
 * merely clears the flag.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import org.galrino.gtvapp.R;

/**
 * Binds layout/activity_create_live.xml, whose root view carries the tag
 * "layout/activity_create_live_0".
 */
public class ActivityCreateLiveBindingImpl extends ActivityCreateLiveBinding {

    /**
     * null because this layout includes no other binding layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Slot of each view with an id in the bindings array; these numbers must match the
     * constructor's casts, e.g. R.id.back at 6 becomes the back field.
     */
    public static final SparseIntArray sViewsWithIds;

    public final FrameLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public ActivityCreateLiveBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 is the root's slot plus the fifteen ids below.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public ActivityCreateLiveBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the super constructor's parameter order, not slot order: slot 6 is
        // back, 9 changeCover, 14 color.
        super(bindingComponent, root, 0, (View) bindings[6], (View) bindings[9],
            (TextView) bindings[14], (View) bindings[5], (ImageView) bindings[1],
            (View) bindings[15], (TextView) bindings[12], (ProgressBar) bindings[3],
            (View) bindings[8], (View) bindings[4], (ImageView) bindings[2], (View) bindings[7],
            (TextView) bindings[13], (EditText) bindings[10], (View) bindings[11]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can find it from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any non-zero value keeps hasPendingBindings true until executeBindings resets it.
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings rather than running it now.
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
    public void setVm(ViewModel vm) {
        this.mVm = vm;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // vm is the only variable; false for any other id tells the caller this layout has none by
        // that id.
        if (BR.vm == variableId) {
            setVm((ViewModel) variable);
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
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.stream_image_view, 2);
        sViewsWithIds.put(R.id.load_image_progress, 3);
        sViewsWithIds.put(R.id.remove_cover, 4);
        sViewsWithIds.put(R.id.cover_add, 5);
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.switch_camera, 7);
        sViewsWithIds.put(R.id.orientation, 8);
        sViewsWithIds.put(R.id.change_cover, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.title_bottom_line, 11);
        sViewsWithIds.put(R.id.invite_title, 12);
        sViewsWithIds.put(R.id.tips, 13);
        sViewsWithIds.put(R.id.color, 14);
        sViewsWithIds.put(R.id.debug, 15);
    }
}
