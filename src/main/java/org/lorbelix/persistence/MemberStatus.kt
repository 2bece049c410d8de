/*
 * Member entry decoded by Gson whose uid key maps to id; it is also Parcelable, so it can travel
 * in Android bundles.
 */
package org.lorbelix.persistence

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading for all four properties.
 */
@Parcelize
data class MemberStatus (
    @SerializedName("uid")
    val id: String,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("headpic")
    val headPic: String?,
    @SerializedName("status")
    val status: Int
) : Parcelable
