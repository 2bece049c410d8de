/*
 * Keeps the inflated binding so the delegate reaches avatar and nickname without looking up views.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The row of a user in the audience list. */
public final class AudienceViewHolder extends RecyclerView.ViewHolder {
    public final ItemLiveRoomAudienceBinding binding;

    public AudienceViewHolder(ItemLiveRoomAudienceBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
