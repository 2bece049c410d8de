/*
 * Gson response carrying member statuses; Parcelize lets it pass between Android components as a
 * Parcelable.
 */
package org.lorbelix.persistence

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MutualAttentionResponse (
    @SerializedName("memberStatus")
    val memberStatus: List<MemberStatus>
) : Parcelable
