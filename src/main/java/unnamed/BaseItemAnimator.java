/*
 * Turns RecyclerView's layout-info callbacks into simpler pixel-coordinate hooks. Appearance
 * becomes add or move, disappearance becomes remove or move, and persistence becomes move or an
 * immediate finish. The info-based change is forwarded to the coordinate-based animateChange.
 * Subclasses run the actual animations and must call the matching dispatch…Starting and
 * dispatch…Finished methods as each one begins and ends. supportsChangeAnimations decides whether
 * RecyclerView may rebind an updated holder in place.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ViewHolderState;

/**
 * Maps each overridden callback onto the four abstract animate hooks, reading only the left and top
 * fields of the layout infos.
 */
public abstract class BaseItemAnimator extends RecyclerView.ItemAnimator {
    /**
     * Read only by canReuseUpdatedViewHolder. Setting it to false lets RecyclerView reuse one
     * holder for a changed item instead of handing animateChange an old and a new holder.
     */
    public boolean supportsChangeAnimations = true;

    /**
     * "From" is the pre-layout left and top. "To" is the post-layout position, or the pre-layout
     * one again when the new holder is ignored. The return value goes straight back to
     * RecyclerView.
     */
    public abstract boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY);

    public abstract boolean animateRemove(RecyclerView.ViewHolder viewHolder);

    public abstract boolean animateAdd(RecyclerView.ViewHolder viewHolder);

    /**
     * Coordinates are pixel left and top values. Disappearance also calls this after it has
     * already laid the view out at the target position.
     */
    public abstract boolean animateMove(RecyclerView.ViewHolder viewHolder, int fromX, int fromY, int toX, int toY);

    /**
     * Finished dispatches run the subclass hook first, then dispatchAnimationFinished. Starting
     * dispatches run only the hook.
     */
    public final void dispatchAddFinished(RecyclerView.ViewHolder viewHolder) {
        // The subclass hook runs before dispatchAnimationFinished, so its cleanup sees the holder
        // before RecyclerView learns that the animation has ended.
        onAddFinished(viewHolder);
        dispatchAnimationFinished(viewHolder);
    }

    public final void dispatchAddStarting(RecyclerView.ViewHolder viewHolder) {
        onAddStarting(viewHolder);
    }

    public final void dispatchChangeFinished(RecyclerView.ViewHolder viewHolder, boolean oldItem) {
        onChangeFinished(viewHolder, oldItem);
        dispatchAnimationFinished(viewHolder);
    }

    public final void dispatchChangeStarting(RecyclerView.ViewHolder viewHolder, boolean oldItem) {
        onChangeStarting(viewHolder, oldItem);
    }

    public final void dispatchMoveFinished(RecyclerView.ViewHolder viewHolder) {
        onMoveFinished(viewHolder);
        dispatchAnimationFinished(viewHolder);
    }

    public final void dispatchMoveStarting(RecyclerView.ViewHolder viewHolder) {
        onMoveStarting(viewHolder);
    }

    public final void dispatchRemoveFinished(RecyclerView.ViewHolder viewHolder) {
        onRemoveFinished(viewHolder);
        dispatchAnimationFinished(viewHolder);
    }

    public final void dispatchRemoveStarting(RecyclerView.ViewHolder viewHolder) {
        onRemoveStarting(viewHolder);
    }

    /**
     * Empty hooks for subclasses to override, each called only from its matching dispatch method.
     */
    public void onAddFinished(RecyclerView.ViewHolder viewHolder) {
    }

    public void onAddStarting(RecyclerView.ViewHolder viewHolder) {
    }

    public void onChangeFinished(RecyclerView.ViewHolder viewHolder, boolean oldItem) {
    }

    public void onChangeStarting(RecyclerView.ViewHolder viewHolder, boolean oldItem) {
    }

    public void onMoveFinished(RecyclerView.ViewHolder viewHolder) {
    }

    public void onMoveStarting(RecyclerView.ViewHolder viewHolder) {
    }

    public void onRemoveFinished(RecyclerView.ViewHolder viewHolder) {
    }

    public void onRemoveStarting(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        // With supportsChangeAnimations false this returns true for every holder, without calling
        // isInvalid().
        return !this.supportsChangeAnimations || ViewHolderState.isInvalid(viewHolder);
    }

    @Override
    public boolean animateAppearance(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        // preLayoutInfo may be null, which sends the holder to animateAdd. When it is not null,
        // postLayoutInfo must not be null either. Only a changed left or top animates a move.
        if (preLayoutInfo != null && (preLayoutInfo.left != postLayoutInfo.left || preLayoutInfo.top != postLayoutInfo.top)) {
            // Example: pre-layout (0, 100) and post-layout (0, 200) give animateMove(holder, 0,
            // 100, 0, 200).
            return animateMove(viewHolder, preLayoutInfo.left, preLayoutInfo.top, postLayoutInfo.left, postLayoutInfo.top);
        }
        return animateAdd(viewHolder);
    }

    @Override
    public boolean animateDisappearance(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        int newLeft;
        int newTop;
        int oldLeft = preLayoutInfo.left;
        int oldTop = preLayoutInfo.top;
        View view = viewHolder.itemView;
        // Without post-layout info, the view's current left and top serve as the target.
        if (postLayoutInfo == null) {
            newLeft = view.getLeft();
        } else {
            newLeft = postLayoutInfo.left;
        }
        if (postLayoutInfo == null) {
            newTop = view.getTop();
        } else {
            newTop = postLayoutInfo.top;
        }
        // When isRemoved() is true, or nothing moved, animateRemove runs instead.
        if (!ViewHolderState.isRemoved(viewHolder) && (oldLeft != newLeft || oldTop != newTop)) {
            // Moves the view to its target bounds at its current size before animating from the
            // old position. Example: old (0, 0), new (0, 300) and a 100 by 50 view give layout(0,
            // 300, 100, 350).
            view.layout(newLeft, newTop, view.getWidth() + newLeft, view.getHeight() + newTop);
            return animateMove(viewHolder, oldLeft, oldTop, newLeft, newTop);
        }
        return animateRemove(viewHolder);
    }

    @Override
    public boolean animatePersistence(RecyclerView.ViewHolder viewHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayout, RecyclerView.ItemAnimator.ItemHolderInfo postLayout) {
        // Nothing moved, so the move is reported finished at once, and false tells RecyclerView
        // that no animation is pending for this holder.
        if (preLayout.left == postLayout.left && preLayout.top == postLayout.top) {
            dispatchMoveFinished(viewHolder);
            return false;
        }
        return animateMove(viewHolder, preLayout.left, preLayout.top, postLayout.left, postLayout.top);
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, RecyclerView.ItemAnimator.ItemHolderInfo preLayoutInfo, RecyclerView.ItemAnimator.ItemHolderInfo postLayoutInfo) {
        int toLeft;
        int toTop;
        int fromLeft = preLayoutInfo.left;
        int fromTop = preLayoutInfo.top;
        // When shouldIgnore() is true the target is the pre-layout position, so from equals to.
        // postLayoutInfo is read only otherwise.
        if (ViewHolderState.shouldIgnore(newHolder)) {
            toLeft = preLayoutInfo.left;
        } else {
            toLeft = postLayoutInfo.left;
        }
        if (ViewHolderState.shouldIgnore(newHolder)) {
            toTop = preLayoutInfo.top;
        } else {
            toTop = postLayoutInfo.top;
        }
        // Whatever the subclass returns here is what RecyclerView receives for the change.
        return animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }
}
