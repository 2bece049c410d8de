/*
 * Keeps the user detail dialog's nickname text in step with the bound User and passes its other
 * views to the base binding. setUser and invalidateAll only raise bits in mDirtyFlags and schedule
 * a rebind. executeBindings later takes and clears those bits under the object's lock and writes
 * the nickname. Bit 1 means the user changed, and bit 2 means everything must be redone.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;
import org.lorbelix.persistence.User;

/**
 * Binds layout/dialog_live_room_user_detail.xml, whose root view carries the tag
 * "layout/dialog_live_room_user_detail_0".
 * Views without an id that show a variable are found by their "binding_N" tag.
 */
public class DialogLiveRoomUserDetailBindingImpl extends DialogLiveRoomUserDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout mboundView0;

    public final TextView mboundView3;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public DialogLiveRoomUserDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is the length of bindings: slot 0 holds the root and slots 1 to 12 hold the views
        // below it.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public DialogLiveRoomUserDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button) bindings[6], (ProgressBar) bindings[7],
            (ImageView) bindings[2], (View) bindings[1], (Button) bindings[4],
            (ProgressBar) bindings[5], (View) bindings[11], (Button) bindings[12],
            (View) bindings[8], (Button) bindings[9], (ProgressBar) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Records this binding on the root view, so a later lookup for that view returns this
        // instance.
        setRootTag(root);
        // Makes the first pass write the nickname even if setUser is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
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
    public void setUser(User user) {
        this.mUser = user;
        synchronized(this) {
            // The OR keeps a pending bit 2, so an earlier invalidateAll is not lost.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.user);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.user == variableId) {
            setUser((User) variable);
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
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and reset under one lock, so a setUser that arrives while views
            // are being updated raises a new bit and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        User user = this.mUser;
        String userNickname = null;
        // Example: flags 1, 2 or 3 all pass the mask 3 and write the text, while 0 skips the
        // write.
        if ((dirtyFlags & 3L) != 0L) {
            // With no user the nickname stays null and the text view shows nothing.
            if (user != null) {
                userNickname = user.getNickname();
            }
            this.mboundView3.setText(userNickname);
        }
    }

    static {
        sIncludes = null;
        // Gives each view id its slot in bindings; slots 0 and 3 are absent because those views
        // are found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.follow, 4);
        sViewsWithIds.put(R.id.follow_progress, 5);
        sViewsWithIds.put(R.id.add_friend, 6);
        sViewsWithIds.put(R.id.add_friend_progress, 7);
        sViewsWithIds.put(R.id.mute_divider, 8);
        sViewsWithIds.put(R.id.mute_user, 9);
        sViewsWithIds.put(R.id.mute_user_progress, 10);
        sViewsWithIds.put(R.id.kick_divider, 11);
        sViewsWithIds.put(R.id.kick_user, 12);
    }
}
