/*
 * Lets a list adapter show the EmojiItem cells of one category with the item_live_emoji layout.
 * Items are matched by id and redrawn only when data class equality finds a changed field. Each
 * holder receives the category and click when it is created, and binding simply hands the item to
 * the holder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import org.galrino.gtvapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The cell of an emoji of a category: its image; a tap hands the category and the emoji to click.
 */
public final class EmojiItemBinder extends BaseListAdapter<EmojiItem, EmojiViewHolder> {
    public final EmojiCategory emojiClass;
    public final Function2<EmojiCategory, EmojiItem, Unit> click;

    @SuppressWarnings("unchecked")
    public EmojiItemBinder(EmojiCategory emojiClass, Function2<? super EmojiCategory, ? super EmojiItem, Unit> click) {
        super(EmojiItem.class);
        this.emojiClass = emojiClass;
        // The cast only narrows the wildcard types; the same function object is kept.
        this.click = (Function2<EmojiCategory, EmojiItem, Unit>) click;
    }

    @Override
    public int getItemViewType() {
        return R.layout.item_live_emoji;
    }

    @Override
    public boolean areItemsTheSame(EmojiItem oldItem, EmojiItem newItem) {
        return oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(EmojiItem oldItem, EmojiItem newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public void bind(EmojiItem item, EmojiViewHolder viewHolder) {
        viewHolder.bind(item);
    }

    @Override
    public EmojiViewHolder createViewHolder(ViewGroup parent) {
        return new EmojiViewHolder(ItemLiveEmojiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false), emojiClass, click);
    }
}
