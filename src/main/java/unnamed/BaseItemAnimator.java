package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Maps each overridden callback onto the four abstract animate hooks, reading only the a and b
 * fields of the layout infos.
 */
public abstract class BaseItemAnimator extends RecyclerView.m {
    public boolean animateChanges = true;

    public abstract boolean animateChangeBetween(RecyclerView.d0 oldHolder, RecyclerView.d0 newHolder, int fromX, int fromY, int toX, int toY);

    public abstract boolean animateDisappearIdle(RecyclerView.d0 viewHolder);

    public abstract boolean animateIdle(RecyclerView.d0 viewHolder);

    public abstract boolean animateMove(RecyclerView.d0 viewHolder, int fromX, int fromY, int toX, int toY);

    /**
     * Finished dispatches run the subclass hook first, then h. Starting dispatches run only the
     * hook.
     */
    public final void dispatchAddFinished(RecyclerView.d0 viewHolder) {
        onAddFinished(viewHolder);
        h(viewHolder);
    }

    public final void dispatchAddStarting(RecyclerView.d0 viewHolder) {
        onAddStarting(viewHolder);
    }

    public final void dispatchChangeFinished(RecyclerView.d0 viewHolder, boolean oldItem) {
        onChangeFinished(viewHolder, oldItem);
        h(viewHolder);
    }

    public final void dispatchChangeStarting(RecyclerView.d0 viewHolder, boolean oldItem) {
        onChangeStarting(viewHolder, oldItem);
    }

    public final void dispatchMoveFinished(RecyclerView.d0 viewHolder) {
        onMoveFinished(viewHolder);
        h(viewHolder);
    }

    public final void dispatchMoveStarting(RecyclerView.d0 viewHolder) {
        onMoveStarting(viewHolder);
    }

    public final void dispatchRemoveFinished(RecyclerView.d0 viewHolder) {
        onRemoveFinished(viewHolder);
        h(viewHolder);
    }

    public final void dispatchRemoveStarting(RecyclerView.d0 viewHolder) {
        onRemoveStarting(viewHolder);
    }

    public void onAddFinished(RecyclerView.d0 viewHolder) {
    }

    public void onAddStarting(RecyclerView.d0 viewHolder) {
    }

    public void onChangeFinished(RecyclerView.d0 viewHolder, boolean oldItem) {
    }

    public void onChangeStarting(RecyclerView.d0 viewHolder, boolean oldItem) {
    }

    public void onMoveFinished(RecyclerView.d0 viewHolder) {
    }

    public void onMoveStarting(RecyclerView.d0 viewHolder) {
    }

    public void onRemoveFinished(RecyclerView.d0 viewHolder) {
    }

    public void onRemoveStarting(RecyclerView.d0 viewHolder) {
    }

    @Override
    public boolean f(RecyclerView.d0 viewHolder) {
        // With animateChanges false this returns true for every holder, without calling v().
        return !this.animateChanges || viewHolder.v();
    }

    @Override
    public boolean a(RecyclerView.d0 viewHolder, RecyclerView.m.c preLayoutInfo, RecyclerView.m.c postLayoutInfo) {
        // preLayoutInfo may be null, which sends the holder to animateIdle. When it is not null,
        // postLayoutInfo must not be null either. Only a changed a or b animates a move.
        if (preLayoutInfo != null && (preLayoutInfo.a != postLayoutInfo.a || preLayoutInfo.b != postLayoutInfo.b)) {
            return animateMove(viewHolder, preLayoutInfo.a, preLayoutInfo.b, postLayoutInfo.a, postLayoutInfo.b);
        }
        return animateIdle(viewHolder);
    }

    @Override
    public boolean c(RecyclerView.d0 viewHolder, RecyclerView.m.c preLayoutInfo, RecyclerView.m.c postLayoutInfo) {
        int newLeft;
        int newTop;
        int oldLeft = preLayoutInfo.a;
        int oldTop = preLayoutInfo.b;
        View view = viewHolder.a;
        // Without postLayoutInfo, the view's current left and top are the target.
        if (postLayoutInfo == null) {
            newLeft = view.getLeft();
        } else {
            newLeft = postLayoutInfo.a;
        }
        if (postLayoutInfo == null) {
            newTop = view.getTop();
        } else {
            newTop = postLayoutInfo.b;
        }
        // When x() is true, or nothing moved, animateDisappearIdle runs instead.
        if (!viewHolder.x() && (oldLeft != newLeft || oldTop != newTop)) {
            // Lays the view out at the target at its current size, e.g. a 100x40 view moving to
            // (0, 200) gets layout(0, 200, 100, 240).
            view.layout(newLeft, newTop, view.getWidth() + newLeft, view.getHeight() + newTop);
            return animateMove(viewHolder, oldLeft, oldTop, newLeft, newTop);
        }
        return animateDisappearIdle(viewHolder);
    }

    @Override
    public boolean d(RecyclerView.d0 viewHolder, RecyclerView.m.c preLayout, RecyclerView.m.c postLayout) {
        // An unchanged position finishes the move at once and returns false, so animateMove is not
        // called.
        if (preLayout.a == postLayout.a && preLayout.b == postLayout.b) {
            dispatchMoveFinished(viewHolder);
            return false;
        }
        return animateMove(viewHolder, preLayout.a, preLayout.b, postLayout.a, postLayout.b);
    }

    @Override
    public boolean b(RecyclerView.d0 oldHolder, RecyclerView.d0 newHolder, RecyclerView.m.c preLayoutInfo, RecyclerView.m.c postLayoutInfo) {
        int toLeft;
        int toTop;
        int fromLeft = preLayoutInfo.a;
        int fromTop = preLayoutInfo.b;
        // When L() is true the target is the pre-layout position, so from equals to.
        // postLayoutInfo is read only otherwise.
        if (newHolder.L()) {
            toLeft = preLayoutInfo.a;
        } else {
            toLeft = postLayoutInfo.a;
        }
        if (newHolder.L()) {
            toTop = preLayoutInfo.b;
        } else {
            toTop = postLayoutInfo.b;
        }
        return animateChangeBetween(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop);
    }
}
