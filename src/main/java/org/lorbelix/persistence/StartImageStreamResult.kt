/*
 * Holds a stream start response: an optional url and an optional GrpcError.
 */
package org.lorbelix.persistence

import com.google.gson.annotations.SerializedName

data class StartImageStreamResult(
        @SerializedName("url") val url: String?,
        @SerializedName("error") val error: GrpcError?
) {
}
