/*
 * Builds the invite-handling binding from an inflated tree. mapBindings fills ten slots (root plus
 * nine id-tagged views) by the static id table, and the constructor hands the nine views to the
 * superclass in its parameter order. A single variable, the ViewModel, arrives through setVariable
 * and is stored for getViewModel. The dirty flag is set by invalidateAll and cleared by
 * executeBindings, and hasPendingBindings reports it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import org.galrino.gtvapp.R;

/**
 * Binds layout/dialog_live_room_handle_invite.xml, whose root view carries the tag
 * "layout/dialog_live_room_handle_invite_0".
 */
public class DialogLiveRoomHandleInviteBindingImpl extends DialogLiveRoomHandleInviteBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps the nine ids to slots 1 to 9 in layout order, from close_button at 1 to confirm_button
     * at 9.
     */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public DialogLiveRoomHandleInviteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DialogLiveRoomHandleInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Worked order: avatar is slot 2, btnJoinLater 4, btnJoinNow 6, checkDesc 8, closeButton 1
        // as a plain View, confirmButton 9, inviteDesc 3, joinLaterIcon 5 and joinNowIcon 7.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (FrameLayout) bindings[4],
            (FrameLayout) bindings[6], (TextView) bindings[8], (View) bindings[1],
            (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[5],
            (TextView) bindings[7]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that marked the root during mapping; setRootTag then stores this binding
        // on the root view.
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
        return false;
    }

    @Override
    public void setViewModel(ViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.viewModel, telling the caller the variable was taken. A value
        // of another type throws ClassCastException from the cast.
        if (BR.viewModel == variableId) {
            setViewModel((ViewModel) variable);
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
            // Only resets the flag; nothing from the view model is pushed into the views here.
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.invite_desc, 3);
        sViewsWithIds.put(R.id.btn_join_later, 4);
        sViewsWithIds.put(R.id.join_later_icon, 5);
        sViewsWithIds.put(R.id.btn_join_now, 6);
        sViewsWithIds.put(R.id.join_now_icon, 7);
        sViewsWithIds.put(R.id.check_desc, 8);
        sViewsWithIds.put(R.id.confirm_button, 9);
    }
}
