/*
 * Shows one emoji item in a recycler row and reports taps on it. bind passes the row's image view
 * to EmojiImageBinder with a flag that is true only when the item has a non-empty description. It
 * then sets a row click listener that hands the holder's category and the bound item to the click
 * function.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiViewHolder extends RecyclerView.ViewHolder {
    public final ItemLiveEmojiBinding binding;
    public final EmojiCategory emojiClass;
    public final Function2<EmojiCategory, EmojiItem, Unit> click;

    public EmojiViewHolder(ItemLiveEmojiBinding binding, EmojiCategory emojiClass, Function2<? super EmojiCategory, ? super EmojiItem, Unit> click) {
        super(binding.getRoot());
        this.binding = binding;
        this.emojiClass = emojiClass;
        this.click = (Function2<EmojiCategory, EmojiItem, Unit>) click;
    }

    public final void bind(final EmojiItem emojiItem) {
        Intrinsics.checkNotNullParameter(emojiItem, "emojiItem");
        ItemLiveEmojiBinding emojiItemBinding = this.binding;
        ImageView imageView = emojiItemBinding.emojiImage;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.emojiImage");
        CharSequence description = emojiItem.getDescription();
        boolean descriptionEmpty;
        // A null description and an empty one both count as empty, so either gives the binder
        // false.
        if (description != null && description.length() != 0) {
            descriptionEmpty = false;
        } else {
            descriptionEmpty = true;
        }

        EmojiImageBinder.bindImage(imageView, emojiItem, !descriptionEmpty);
        // Each bind replaces the previous listener, so a recycled row reports only the item bound
        // last.
        emojiItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
				EmojiViewHolder.this.click.invoke(EmojiViewHolder.this.emojiClass, emojiItem);
            }
        });
    }
}
