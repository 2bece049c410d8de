package org.lorbelix.persistence

import android.os.Parcel
import android.os.Parcelable
import unnamed.JsonKey

data class User (
    @JsonKey("userid") val id: String,
    @JsonKey("nickname") val nickname: String?,
    @JsonKey("headpic") val headPic: String?,
    @JsonKey("coverpic") val coverPic: String?,
    @JsonKey("sex") val sex: Int,
    @JsonKey("descr") val desc: String?,
    @JsonKey("vip") val vip: String,
    @JsonKey("lastlogintime") val lastLoginTime: Long,
    @JsonKey("follow") val follow: Int,
    @JsonKey("follower") val follower: Int,
    @JsonKey("like") val like: Int,
    @JsonKey("liked") val liked: Int,
    @JsonKey("marked") val marked: Int,
    @JsonKey("myvideo") val myVideo: Int,
    @JsonKey("mypost") val myPost: Int,
    @JsonKey("hasnew") val hasNew: Boolean,
    @JsonKey("hasnewpost") val hasNewPost: Boolean,
    @JsonKey("hasnewvideo") val hasNewVideo: Boolean,
    @JsonKey("roles") val roles: List<String>?,
    @JsonKey("gtvFollowedByMe") val followedByMe: Boolean,
    @JsonKey("gtvIsMyFriend") val isMyFriend: Boolean,
    @JsonKey("lastapplyfriendtime") val lastApplyFriendTime: Long
): Parcelable {

    /**
     * The write order must match the read order in createFromParcel exactly. Adding, removing or
     * moving a field means changing both places.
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
            // Booleans are written as ints, 1 for true and 0 for false. The reader treats any
            // nonzero value as true.
            writeInt(if(hasNew) 1 else 0)
            writeInt(if(hasNewPost) 1 else 0)
            writeInt(if(hasNewVideo) 1 else 0)
            // A null roles list is written as null and comes back as null from
            // createStringArrayList.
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
                // id and vip are non-null properties, so their reads are asserted with !!.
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
        @JvmField
        val CREATOR: Parcelable.Creator<User> = Creator()
    }

}
