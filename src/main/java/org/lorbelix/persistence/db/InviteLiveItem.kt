/*
 * Pairs a user id with the time of that user's last invite, read from JSON under "user_id" and
 * "last_invite_time". It is sent between Android components as a Parcelable that writes and reads
 * the id first and then the Long.
 */
package org.lorbelix.persistence.db

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class InviteLiveItem(
    @SerializedName("user_id")
    val id: String,
    @SerializedName("last_invite_time")
    val lastInviteTime: Long
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteLiveItem> = Creator()
    }

    class Creator : Parcelable.Creator<InviteLiveItem> {
        override fun createFromParcel(parcel: Parcel): InviteLiveItem {
            // The read order mirrors writeToParcel; a null id in the parcel throws through !!.
            return InviteLiveItem(parcel.readString()!!, parcel.readLong())
        }

        override fun newArray(size: Int): Array<InviteLiveItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeLong(lastInviteTime)
    }
}
