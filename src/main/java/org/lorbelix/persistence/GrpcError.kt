/*
 * Gson model for an error object with a numeric code and a message.
 */
package org.lorbelix.persistence

import com.google.gson.annotations.SerializedName

data class GrpcError (
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
