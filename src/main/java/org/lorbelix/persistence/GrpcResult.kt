/*
 * Result wrapper whose error stays null when the JSON carries no error object.
 */
package org.lorbelix.persistence

import com.google.gson.annotations.SerializedName

data class GrpcResult (
    @SerializedName("error")
    val error: GrpcError?
)
