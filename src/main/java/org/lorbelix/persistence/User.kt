/*
 * Holds one user's profile as parsed by Gson, where each property is bound to the JSON key named
 * in its SerializedName annotation. It can also be passed inside an Android Parcel. writeToParcel
 * flattens the fields in a fixed sequence, and the nested Creator rebuilds a User by reading them
 * back in that same sequence. The two must therefore change together.
 */
package org.lorbelix.persistence

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User (
    @SerializedName("userid") val id: String,
    @SerializedName("nickname") val nickname: String?,
    @SerializedName("headpic") val headPic: String?,
    @SerializedName("coverpic") val coverPic: String?,
    @SerializedName("sex") val sex: Int,
    @SerializedName("descr") val desc: String?,
    @SerializedName("vip") val vip: String,
    @SerializedName("lastlogintime") val lastLoginTime: Long,
    @SerializedName("follow") val follow: Int,
    @SerializedName("follower") val follower: Int,
    @SerializedName("like") val like: Int,
    @SerializedName("liked") val liked: Int,
    @SerializedName("marked") val marked: Int,
    @SerializedName("myvideo") val myVideo: Int,
    @SerializedName("mypost") val myPost: Int,
    @SerializedName("hasnew") val hasNew: Boolean,
    @SerializedName("hasnewpost") val hasNewPost: Boolean,
    @SerializedName("hasnewvideo") val hasNewVideo: Boolean,
    @SerializedName("roles") val roles: List<String>?,
    @SerializedName("gtvFollowedByMe") val followedByMe: Boolean,
    @SerializedName("gtvIsMyFriend") val isMyFriend: Boolean,
    @SerializedName("lastapplyfriendtime") val lastApplyFriendTime: Long
): Parcelable {

    /**
     * Each value is written in constructor order. createFromParcel reads by position, so adding,
     * removing or reordering a field here needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeString(nickname)
            writeString(headPic)
            writeString(coverPic)
            writeInt(sex)
            writeString(desc)
            writeString(vip)
            writeLong(lastLoginTime)
            writeInt(follow)
            writeInt(follower)
            writeInt(like)
            writeInt(liked)
            writeInt(marked)
            writeInt(myVideo)
            writeInt(myPost)
            // Flags are stored as 1 for true and 0 for false, and are read back as readInt() != 0.
            writeInt(if(hasNew) 1 else 0)
            writeInt(if(hasNewPost) 1 else 0)
            writeInt(if(hasNewVideo) 1 else 0)
            // A null roles list is written as a null marker, which createStringArrayList turns
            // back into null.
            writeStringList(roles)
            writeInt(if(followedByMe) 1 else 0 )
            writeInt(if(isMyFriend) 1 else 0)
            writeLong(lastApplyFriendTime)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<User> {
        override fun createFromParcel(source: Parcel): User {
            return source.run {
                // Arguments follow the write order. readString()!! on id and vip throws if a null
                // string was read.
                User(
                    readString()!!, readString(), readString(), readString(), readInt(),
                    readString(), readString()!!, readLong(), readInt(), readInt(), readInt(),
                    readInt(), readInt(), readInt(), readInt(), readInt() != 0, readInt() != 0,
                    readInt() != 0, createStringArrayList(), readInt() != 0, readInt() != 0, readLong()
                )
            }
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which Android needs to rebuild a User
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

}
