/*
 * The picker's callback for a chosen emoji, with one method for each kind of source.
 */
package unnamed;

/**
 * Receives an emoji picked in the emoji picker: one of a category, or an image of an emoji group.
 */
public interface EmojiSelectionListener {

    void onEmojiItemSelected(EmojiCategory emojiClass, EmojiItem emojiItem);

    void onEmojiUrlSelected(EmojiGroup emojiInfo, EmojiUrl emojiUrl);
}
