/*
 * Gson response whose JSON key resList is read into the nullable videos property.
 */
package org.lorbelix.persistence

import com.google.gson.annotations.SerializedName

data class ResListResponse (
    @SerializedName("resList")
    val videos: List<Video>?
)
