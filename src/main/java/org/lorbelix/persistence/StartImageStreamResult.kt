package org.lorbelix.persistence

import unnamed.SerializedName

/**
 * Both fields are nullable; each is null when its key is absent from the JSON.
 */
data class StartImageStreamResult(
        @SerializedName("url") val url: String?,
        @SerializedName("error") val error: GrpcError?
) {
}
