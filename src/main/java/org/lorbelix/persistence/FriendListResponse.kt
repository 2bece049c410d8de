/*
 * Gson response with friends and bans user lists, each null when its key is missing.
 */
package org.lorbelix.persistence

import com.google.gson.annotations.SerializedName

data class FriendListResponse (
    @SerializedName("friends")
    val friends: List<User>?,
    @SerializedName("bans")
    val bans: List<User>?
)
