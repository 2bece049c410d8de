/*
 * Holds the versioned emoji configuration and builds an instance from its JSON text with Gson,
 * which fills the fields by name.
 */
package unnamed

import com.google.gson.Gson

/**
 * The emoji configuration (categories of EmojiItem) with its version, as stored and as the
 * update check returns it.
 */
class EmojiConfig(
    val version: Int,
    val emojis: List<EmojiCategory>?,
    val count: Int,
) {
    companion object {
        /** Null for an empty or unreadable text. */
        @JvmStatic
        fun parse(json: String?): EmojiConfig? {
            if (json.isNullOrEmpty()) {
                return null
            }
            return try {
                // Any parse failure, such as malformed JSON, is caught and yields null.
                Gson().fromJson(json, EmojiConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
