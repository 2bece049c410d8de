/*
 * Connects the broadcaster-edit dialog layout to its binding. mapBindings walks the inflated tree
 * once and fills a 12-slot array, using sViewsWithIds to put each id-tagged view in a fixed slot.
 * The constructor then casts those slots into the superclass's view fields. The layout has no
 * variables or observed fields, so the dirty flag is the only state: invalidateAll sets it and
 * schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.galrino.gtvapp.R;

/**
 * Binds layout/dialog_live_room_broadcaster_edit.xml, whose root view carries the tag
 * "layout/dialog_live_room_broadcaster_edit_0".
 */
public class DialogLiveRoomBroadcasterEditBindingImpl extends DialogLiveRoomBroadcasterEditBinding {

    /**
     * Null because the layout includes no other layouts for mapBindings to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Id-to-slot table filled in the static block. Slot 0 is kept for the tagged root, so the
     * eleven ids take slots 1 to 11 and mapBindings is asked for 12 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    public final LinearLayout mboundView0;

    /**
     * -1 sets every dirty bit, so the first check sees everything as changed.
     */
    public long mDirtyFlags = -1L;

    public DialogLiveRoomBroadcasterEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public DialogLiveRoomBroadcasterEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type the superclass constructor expects. For example, close
        // maps to slot 1 and arrives as a plain View, and avatar maps to slot 2 as an ImageView.
        // Changing a view's type in the layout without changing its cast throws ClassCastException
        // here.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (View) bindings[1],
            (View) bindings[5], (TextView) bindings[6], (LinearLayout) bindings[9],
            (TextView) bindings[10], (LinearLayout) bindings[7], (TextView) bindings[8],
            (TextView) bindings[3], (ProgressBar) bindings[11], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag that marked the root during mapping; setRootTag then stores this binding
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
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.nickname, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.fullscreen, 5);
        sViewsWithIds.put(R.id.fullscreen_switch, 6);
        sViewsWithIds.put(R.id.mute_user, 7);
        sViewsWithIds.put(R.id.mute_user_text, 8);
        sViewsWithIds.put(R.id.kick_user, 9);
        sViewsWithIds.put(R.id.kick_user_text, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
    }
}
