/*
 * Lets a PagedListAdapter show rows of mixed types: the runtime class of each item picks its
 * delegate from the map, and that delegate gives the view type, creates and binds the holder, and
 * compares items for diffing. A network state set from outside adds one extra row after the paged
 * items whenever it is not SUCCESS, and getItemCount, getItemViewType and setNetworkState all
 * count that row through hasExtraRow. View types also act as ids: the state row uses its layout
 * resource and each delegate uses its own getItemViewType, so these values must all differ.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A paged list of resources whose rows are drawn by the delegate registered for their class; while
 * a later page loads or after it failed, a last row shows the progress, or the error with a retry
 * button.
 */
public final class ResourceListAdapter extends PagedListAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * Keyed by exact runtime class (getClass), not by supertype, so every item class in the list
     * needs its own entry.
     */
    public final Map<Class<? extends Object>, BaseListAdapter<Object, RecyclerView.ViewHolder>> delegates;
    public final Function0<Unit> retry;
    /**
     * Null until the first state arrives, which means no extra row.
     */
    public NetworkState networkState;

    public ResourceListAdapter(Map<Class<? extends Object>, BaseListAdapter<Object, RecyclerView.ViewHolder>> delegates, Function0<Unit> retry) {
        super(new DelegateDiffCallback(delegates));
        this.delegates = delegates;
        this.retry = retry;
    }

    private boolean hasExtraRow() {
        // True for any state other than success, RUNNING and FAILED alike.
        return networkState != null && networkState.getStatus() != NetworkStatus.SUCCESS;
    }

    private boolean isExtraRow(int position) {
        return hasExtraRow() && position == getItemCount() - 1;
    }

    /** Shows the state as the last row; null or a success removes that row. */
    public void setNetworkState(NetworkState newNetworkState) {
        // Read both before and after the assignment, because the row count changes only when this
        // answer flips, and RecyclerView must be told which way it flipped.
        boolean hadExtraRow = hasExtraRow();
        NetworkState previousState = networkState;
        networkState = newNetworkState;
        boolean hasExtraRow = hasExtraRow();
        if (hadExtraRow != hasExtraRow) {
            if (hadExtraRow) {
                // super.getItemCount() is the paged item count, which is exactly the index the
                // extra row had; e.g. with 20 items the row sat at 20.
                notifyItemRemoved(super.getItemCount());
            } else {
                // The same index: the new row appears right after the last paged item.
                notifyItemInserted(super.getItemCount());
            }
        } else if (hasExtraRow && !newNetworkState.equals(previousState)) {
            // newNetworkState cannot be null here because hasExtraRow is true. The row stays and
            // is only redrawn when the state really changed; e.g. going from RUNNING to FAILED
            // rebinds it to show the retry button.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + (hasExtraRow() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isExtraRow(position)) {
            // The layout id serves as the view type, and onCreateViewHolder checks for it first.
            return R.layout.item_network_state;
        }
        return delegates.get(getItem(position).getClass()).getItemViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == R.layout.item_network_state) {
            // The retry callback is wired once, when the holder is created, so every state row
            // calls the same function.
            return new NetworkStateViewHolder(ItemNetworkStateBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), retry);
        }
        // Only the type reaches this method, not the item, so delegates are searched by view type;
        // the first match wins.
        for (BaseListAdapter<Object, RecyclerView.ViewHolder> delegate : delegates.values()) {
            if (delegate.getItemViewType() == viewType) {
                return delegate.createViewHolder(parent);
            }
        }
        throw new IllegalArgumentException("no row for view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, marks the state row, which is bound from the
        // current networkState field.
        if (holder instanceof NetworkStateViewHolder) {
            ((NetworkStateViewHolder) holder).bind(networkState);
        } else {
            Object item = getItem(position);
            delegates.get(item.getClass()).bind(item, holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Every delegate whose type equals the holder's receives the recycle call.
        super.onViewRecycled(holder);
        for (BaseListAdapter<Object, RecyclerView.ViewHolder> delegate : delegates.values()) {
            if (delegate.getItemViewType() == holder.getItemViewType()) {
                delegate.onViewRecycled(holder);
            }
        }
    }

    /** Items of one class are compared by their delegate; items of different classes differ. */
    static final class DelegateDiffCallback extends DiffUtil.ItemCallback<Object> {
        private final Map<Class<? extends Object>, BaseListAdapter<Object, RecyclerView.ViewHolder>> delegates;

        DelegateDiffCallback(Map<Class<? extends Object>, BaseListAdapter<Object, RecyclerView.ViewHolder>> delegates) {
            this.delegates = delegates;
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            // Items of different classes are never the same, which also keeps a delegate from
            // receiving an item of another class.
            return oldItem.getClass() == newItem.getClass() && delegates.get(oldItem.getClass()).areItemsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.getClass() == newItem.getClass() && delegates.get(oldItem.getClass()).areContentsTheSame(oldItem, newItem);
        }
    }

    /** The last row: a spinner while loading; the error's message and a retry button after a failure. */
    static final class NetworkStateViewHolder extends RecyclerView.ViewHolder {
        private final ItemNetworkStateBinding binding;

        NetworkStateViewHolder(ItemNetworkStateBinding binding, Function0<Unit> retry) {
            super(binding.getRoot());
            this.binding = binding;
            // Clicks call the adapter's retry function directly.
            binding.retryButton.setOnClickListener(v -> retry.invoke());
        }

        void bind(NetworkState state) {
            // A null state hides everything: spinner, button and message.
            boolean failed = state != null && state.getStatus() == NetworkStatus.FAILED;
            binding.progressBar.setVisibility(state != null && state.getStatus() == NetworkStatus.RUNNING ? View.VISIBLE : View.GONE);
            binding.retryButton.setVisibility(failed ? View.VISIBLE : View.GONE);
            binding.errorMsg.setVisibility(failed && state.getError() != null ? View.VISIBLE : View.GONE);
            // The text is reset to null when no message shows, so a recycled row keeps no old
            // error.
            binding.errorMsg.setText(failed && state.getError() != null ? state.getError().getMessage() : null);
        }
    }
}
