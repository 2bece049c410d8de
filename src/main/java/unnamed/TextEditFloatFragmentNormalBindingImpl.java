/*
 * Fills in the abstract binding: it maps the inflated views into a seven-slot array, then keeps
 * sendComment enabled exactly when count is positive. setCount and invalidateAll set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits and updates the button only when one of them is set. hasPendingBindings reports
 * whether any bit is still waiting.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

public class TextEditFloatFragmentNormalBindingImpl extends TextEditFloatFragmentNormalBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    public final ConstraintLayout mboundView0;

    public long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array of seven. Slot 0 is the root layout, and slot
        // 1 is not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.send_sticker, 3);
        sViewsWithIds.put(R.id.send_group, 4);
        sViewsWithIds.put(R.id.send_progress, 5);
        sViewsWithIds.put(R.id.close_button, 6);
    }
    public TextEditFloatFragmentNormalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills the seven slots from the root before the other constructor runs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public TextEditFloatFragmentNormalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 1 becomes sendComment and slot 6 becomes
        // closeButton. A localFieldCount of 0 means no observable fields are watched.
        super(bindingComponent, root, 0, (View) bindings[6], (EditText) bindings[2], (ImageButton) bindings[1], (FrameLayout) bindings[4], (ProgressBar) bindings[5], (ImageView) bindings[3]);
        // Starts with every flag dirty, then invalidateAll() narrows this to bit 2 to force the first
        // full rebind.
        this.mDirtyFlags = -1L;
        // Clears the binding tag that mapBindings used to find sendComment, as is done for the
        // root view below.
        this.sendComment.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setCount(int count) {
        this.count = count;
        synchronized (this) {
            // Bit 1 marks a count change. Bit 2, set by invalidateAll(), requests a full rebind.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.count);
        // requestRebind schedules executeBindings rather than running it now, so several setCount
        // calls before the next frame end in one update.
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.count == variableId) {
            // A non-Integer variable throws ClassCastException, and null throws
            // NullPointerException on unboxing.
            setCount((Integer) variable);
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock, so a change made during this rebind
        // is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int count = this.count;
        boolean enabled;
        // Enabled only for a positive count, so zero or a negative count disables sendComment.
        if ((dirtyFlags & 3L) != 0L && count > 0) {
            enabled = true;
        } else {
            enabled = false;
        }

        // sendComment is touched only when the count changed or a full rebind was requested.
        if ((dirtyFlags & 3L) != 0L) {
            this.sendComment.setEnabled(enabled);
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }
}
