/*
 * Delegate that renders AudienceItem rows in a multi-type list. It uses the
 * item_live_room_audience layout, matches rows by user id and redraws them when the data class
 * differs. It loads the avatar and sets the nickname.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.galrino.gtvapp.R;

/**
 * Draws a user of the audience list: the round avatar and the nickname.
 */
public final class AudienceItemDelegate extends BaseListAdapter<AudienceItem, AudienceViewHolder> {

    public AudienceItemDelegate() {
        super(AudienceItem.class);
    }

    @Override
    public int getItemViewType() {
        // The layout id also serves as the view type, so it must not collide with another
        // delegate's type.
        return R.layout.item_live_room_audience;
    }

    @Override
    public boolean areItemsTheSame(AudienceItem oldItem, AudienceItem newItem) {
        // Identity is the user id, so a row that changes only selected is treated as the same row
        // with new contents.
        return oldItem.getUser().getUserId().equals(newItem.getUser().getUserId());
    }

    @Override
    public boolean areContentsTheSame(AudienceItem oldItem, AudienceItem newItem) {
        // Data-class equality compares user and selected together.
        return oldItem.equals(newItem);
    }

    @Override
    public void bind(AudienceItem item, AudienceViewHolder viewHolder) {
        EmojiImageBinder.loadImage(viewHolder.binding.avatar, item.getUser().getAvatar(), true);
        viewHolder.binding.nickname.setText(item.getUser().getNickname());
    }

    @Override
    public AudienceViewHolder createViewHolder(ViewGroup parent) {
        // Not attached here: the RecyclerView adds the row itself.
        return new AudienceViewHolder(ItemLiveRoomAudienceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
