/*
 * Lives in RecyclerView's package so its static methods may call the ViewHolder's package-private
 * flag checks. Each returns the holder's answer unchanged and keeps no state.
 */
package androidx.recyclerview.widget;

/**
 * Reads the package-private ViewHolder flags that unnamed.BaseItemAnimator, a copy of
 * SimpleItemAnimator outside this package, needs.
 */
public final class ViewHolderState {
    public static boolean isInvalid(RecyclerView.ViewHolder holder) {
        return holder.isInvalid();
    }

    public static boolean isRemoved(RecyclerView.ViewHolder holder) {
        return holder.isRemoved();
    }

    public static boolean shouldIgnore(RecyclerView.ViewHolder holder) {
        return holder.shouldIgnore();
    }
}
