/*
 * Gson response holding a nullable videos list, left null when the key is absent.
 */
package org.lorbelix.persistence

import com.google.gson.annotations.SerializedName

data class CollectListResponse(
    @SerializedName("videos")
    val videos: List<Video>?
)
