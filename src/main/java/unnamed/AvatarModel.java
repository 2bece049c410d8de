/*
 * Glide load model for a chat emoji image, whose URL is built from the emoji's id.
 */
package unnamed;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * The Glide model of a chat emoji: its image on the resource server, found by the emoji's id.
 */
public final class AvatarModel extends GlideUrl {
    public final EmojiItem emoji;
    /**
     * Carried alongside the URL for code that reads the model.
     */
    public final boolean isRetry;

    public AvatarModel(EmojiItem emoji, boolean isRetry) {
        super(ImageUrlBuilder.build(emoji.getId()));
        this.emoji = emoji;
        this.isRetry = isRetry;
    }
}
