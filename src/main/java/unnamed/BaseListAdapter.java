/*
 * A per-class row delegate for a multi-type list. The list adapter finds the delegate by item
 * class and asks it for the view type, the identity and content checks, and for creating, binding
 * and recycling the view holders.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the rows of one item class inside a multi-type list: the list adapter picks the delegate
 * registered for an item's class (getItemClass) and hands it the view type, the diff checks, the
 * creation, binding and recycling of that item's rows.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> {
    /**
     * The adapter matches items to this delegate by this class.
     */
    private final Class<T> itemClass;

    public BaseListAdapter(Class<T> itemClass) {
        this.itemClass = itemClass;
    }

    public final Class<T> getItemClass() {
        return itemClass;
    }

    public abstract int getItemViewType();

    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    public abstract void bind(T item, VH viewHolder);

    public abstract VH createViewHolder(ViewGroup parent);

    /**
     * A no-op by default. Override it to release resources a row holds.
     */
    public void onViewRecycled(VH viewHolder) {
    }
}
