package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One emoji of a category (EmojiCategory), read from the emoji config JSON.
 */
@Parcelize
data class EmojiItem(
    val id: String,
    val name: String,
    val url: String,
    val type: String?,
    val width: Int,
    val height: Int,
    val isSelected: Boolean,
) : Parcelable {
    /** The text shown with the emoji: its name. */
    val description: String?
        get() = name
}
