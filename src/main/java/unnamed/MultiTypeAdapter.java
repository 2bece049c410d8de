/*
 * Routes each row of a ListAdapter to the BaseListAdapter registered for the exact runtime class
 * of its item. That delegate supplies the row's view type, creates the holder for the type, binds
 * the item and handles recycling. View types are matched back to delegates by scanning the map's
 * values. An item whose class has no delegate makes the null lookup throw a NullPointerException
 * in getItemViewType and onBindViewHolder.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A list whose rows are drawn by the delegate registered for their item's class.
 */
public class MultiTypeAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> {
    public final Map<Class<?>, BaseListAdapter> delegates;

    public MultiTypeAdapter(Map<Class<?>, BaseListAdapter> delegates, DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        this.delegates = delegates;
    }

    /**
     * Bit 2 of mask gives the default diff: items of one class compared by their delegate.
     */
    @SuppressWarnings("unchecked")
    public MultiTypeAdapter(Map delegates, DiffUtil.ItemCallback<T> diffCallback, int mask, DefaultConstructorMarker marker) {
        // With mask 2 the delegate-based callback replaces diffCallback; with mask 0 the given
        // diffCallback is used as is. The marker is never read and only sets this signature apart.
        this(delegates, (mask & 2) != 0 ? (DiffUtil.ItemCallback<T>) new ResourceListAdapter.DelegateDiffCallback(delegates) : diffCallback);
    }

    @Override
    public int getItemViewType(int position) {
        return delegates.get(getItem(position).getClass()).getItemViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (BaseListAdapter delegate : delegates.values()) {
            if (delegate.getItemViewType() == viewType) {
                return delegate.createViewHolder(parent);
            }
        }
        // Reached only when no registered delegate reports this view type.
        throw new IllegalArgumentException("no row for view type " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        T item = getItem(position);
        delegates.get(item.getClass()).bind(item, holder);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        for (BaseListAdapter delegate : delegates.values()) {
            // Every delegate with a matching type is told, not only the first, whereas
            // onCreateViewHolder stops at the first match.
            if (delegate.getItemViewType() == holder.getItemViewType()) {
                delegate.onViewRecycled(holder);
            }
        }
    }
}
