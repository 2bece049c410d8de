/*
 * Shows the images of one emoji group in item_live_emoji cells, with a holder of its own. Items
 * count as the same when their url matches and are redrawn when equality finds any change. Every
 * bind sets the description, loads the icon and sets the click again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.galrino.gtvapp.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The cell of an image of an emoji group (the image lies under the group's id); a tap hands the
 * group and the image to click.
 */
public final class EmojiUrlBinder extends BaseListAdapter<EmojiUrl, EmojiUrlBinder.EmojiUrlViewHolder> {
    public final EmojiGroup emojiInfo;
    public final Function2<EmojiGroup, EmojiUrl, Unit> click;

    @SuppressWarnings("unchecked")
    public EmojiUrlBinder(EmojiGroup emojiInfo, Function2<? super EmojiGroup, ? super EmojiUrl, Unit> click) {
        super(EmojiUrl.class);
        this.emojiInfo = emojiInfo;
        this.click = (Function2<EmojiGroup, EmojiUrl, Unit>) click;
    }

    @Override
    public int getItemViewType() {
        return R.layout.item_live_emoji;
    }

    @Override
    public boolean areItemsTheSame(EmojiUrl oldItem, EmojiUrl newItem) {
        // The url serves as the identity, so two images in a group with the same url count as one
        // item to the diff.
        return oldItem.getUrl().equals(newItem.getUrl());
    }

    @Override
    public boolean areContentsTheSame(EmojiUrl oldItem, EmojiUrl newItem) {
        return oldItem.equals(newItem);
    }

    @Override
    public void bind(EmojiUrl item, EmojiUrlViewHolder viewHolder) {
        // Set on every bind because holders are reused for other images.
        viewHolder.binding.emojiImage.setContentDescription(item.getName());
        EmojiImageBinder.loadImage(viewHolder.binding.emojiImage, ImageUrlBuilder.getEmojiInfoIconUrl(emojiInfo.getId(), item.getUrl()));
        // A new listener per bind captures the current item and replaces the listener from the
        // view's previous image.
        viewHolder.binding.getRoot().setOnClickListener(v -> click.invoke(emojiInfo, item));
    }

    @Override
    public EmojiUrlViewHolder createViewHolder(ViewGroup parent) {
        return new EmojiUrlViewHolder(ItemLiveEmojiBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    public static final class EmojiUrlViewHolder extends RecyclerView.ViewHolder {
        public final ItemLiveEmojiBinding binding;

        public EmojiUrlViewHolder(ItemLiveEmojiBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
