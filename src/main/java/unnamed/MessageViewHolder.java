/*
 * Binds a chat emoji message into a RecyclerView row: the sender's avatar and nickname, then
 * either a deleted marker or an emoji image loaded with Glide. bind sizes the emoji view from the
 * emoji's own width and height, and starts the load only when EmojiImageBinder accepts the view's
 * context. Tapping the row passes the sender's user id and the message to the clickUser callback
 * given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import org.galrino.gtvapp.R;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MessageViewHolder extends RecyclerView.ViewHolder {

  public final ItemRtmEmojiMessageBinding binding;
  public final Function2<String, BaseMessage, Unit> clickUser;

  public MessageViewHolder(
      final @NonNull ItemRtmEmojiMessageBinding binding,
      final @NonNull Function2<? super String, ? super BaseMessage, Unit> clickUser) {
    super(binding.getRoot());
    this.binding = binding;
    // Unchecked cast from the wildcard-typed parameter; calls only pass a String and a
    // BaseMessage, which the wildcard bounds accept.
    this.clickUser = (Function2<String, BaseMessage, Unit>) clickUser;
  }

  public void bind(final @NonNull ChatMessage message) {
    ImageView avatar = binding.avatar;
    EmojiImageBinder.loadImage(avatar, message.getSender().getAvatar(), false);

    TextView nickname = binding.nickname;
    nickname.setText(message.getSender().getNickname());

    View deleted = binding.deleted;
    // The deleted marker and the emoji view are set to opposite visibility, so exactly one of them
    // shows for any message.
    deleted.setVisibility(message.isDeleted() ? View.VISIBLE : View.GONE);

    View emoji = binding.emoji;
    emoji.setVisibility(message.isDeleted() ? View.GONE : View.VISIBLE);

    // Deleted messages skip sizing and loading, so the hidden emoji view keeps whatever layout
    // size and image an earlier bind of this reused holder gave it.
    if (!message.isDeleted()) {
      ImageView emojiImage = binding.emoji;
      ViewGroup.LayoutParams layoutParams = emojiImage.getLayoutParams();

      //noinspection ConstantConditions
      int size = binding
          .getRoot()
          .getContext()
          .getResources()
          .getDimensionPixelSize(R.dimen.emoji_image_size);

      int originalImageWidth = message.getEmoji().getWidth();
      int originalImageHeight = message.getEmoji().getHeight();

      // Non-positive (unknown) or equal dimensions give a square of size by size.
      if (originalImageWidth <= 0 || originalImageHeight <= 0 || originalImageWidth == originalImageHeight) {
        layoutParams.width = size;
        layoutParams.height = size;
      } else { // Keep the original aspect ratio.
        // The longer side gets size and the shorter side is scaled, with the cast truncating. With
        // size 100, a 200x100 emoji has ratio 2.0 and becomes 100 wide and 50 high. A 100x200
        // emoji has ratio 0.5 and becomes 100 high and 50 wide.
        float ratio = (float) originalImageWidth / originalImageHeight;
        if (originalImageWidth <= originalImageHeight) {
          layoutParams.height = size;
          layoutParams.width = (int) (size * ratio);
        } else {
          layoutParams.width = size;
          layoutParams.height = (int) (size / ratio);
        }
      }

      ImageView imageView = binding.emoji;
      // If this check fails, no load starts for this bind.
      if (EmojiImageBinder.isContextValid(imageView.getContext())) {
        Context context = binding.getRoot().getContext();
        // The spinner is started here so that it animates while it is shown as Glide's
        // placeholder.
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setStrokeWidth(5f);
        progressDrawable.setCenterRadius(30f);
        progressDrawable.setColorSchemeColors(
            new int[] {ContextCompat.getColor(binding.getRoot().getContext(), R.color.colorPrimary)});
        progressDrawable.start();

        // The config value may be null, in which case the listener gets a count of 0.
        EmojiConfig config = (EmojiConfig) EmojiManager.INSTANCE.getConfigLiveData().getValue();

        Glide.with(imageView)
            .load(new AvatarModel(message.getEmoji(), false))
            .diskCacheStrategy(DiskCacheStrategy.ALL) // Making sure it is cache
            .priority(Priority.IMMEDIATE) // Set priority to immediate
            .placeholder(progressDrawable) // Loading
            .error(R.drawable.feed_cover_placeholder) // Error image if any
            .addListener(EmojiImageBinder.createRequestListener(
                ImageUrlBuilder.Companion.build(message.getEmoji().getId()),
                false,
                config != null ? config.getCount() : 0))
            .transition(DrawableTransitionOptions.withCrossFade(
                EmojiImageBinder.getCrossFadeDuration()))
            .optionalTransform(WebpDrawable.class,
                new WebpDrawableTransformation(new FitCenter()))
            .into(binding.emoji); // Imageview
      }
    }

    // The listener is set again on every bind, so a tap reports the message that is bound now and
    // not one from an earlier use of this holder.
    binding.getRoot().setOnClickListener(view -> clickUser.invoke(message.getSender().getUserId(), message));
  }
}
