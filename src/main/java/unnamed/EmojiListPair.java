/*
 * Immutable holder for two emoji lists, an old grouped form and a new categorized form; neither
 * list may be null.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmojiListPair {
    public final List<EmojiCategory> newEmojis;
    public final List<EmojiGroup> oldEmojis;

    public EmojiListPair() {
        // Mask 3 sets both bits, so the no-argument form yields two empty lists.
        this(null, null, 3, null);
    }

    public EmojiListPair(List<EmojiGroup> oldEmojis, List<EmojiCategory> newEmojis) {
        Intrinsics.checkNotNullParameter(oldEmojis, "oldEmojis");
        Intrinsics.checkNotNullParameter(newEmojis, "newEmojis");
        this.oldEmojis = oldEmojis;
        this.newEmojis = newEmojis;
    }

    // Bits of mask select which arguments fall back to an empty list
    public EmojiListPair(List oldEmojis, List newEmojis, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 keeps the given oldEmojis and swaps newEmojis for an empty list, so a
        // null argument gets past the not-null checks only when its bit is set.
        this((mask & 1) != 0 ? CollectionsKt.emptyList() : oldEmojis,
                (mask & 2) != 0 ? CollectionsKt.emptyList() : newEmojis);
    }

    public final List<EmojiCategory> getNewEmojis() {
        return this.newEmojis;
    }

    public final List<EmojiGroup> getOldEmojis() {
        return this.oldEmojis;
    }
}
