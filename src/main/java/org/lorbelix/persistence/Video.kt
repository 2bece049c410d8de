/*
 * Holds one video record that Gson fills from JSON using the SerializedName keys, and lets Android
 * components pass it around as a Parcelable. writeToParcel writes the ten fields in constructor
 * order, and Creator.createFromParcel reads them back in that same order with the same types. The
 * two methods must therefore change together. copyWith gives a new record that differs only in its
 * width and height.
 */
package org.lorbelix.persistence

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("id")
    val id: String,
    @SerializedName("type") val type: Int,
    @SerializedName("url") val url: String,
    @SerializedName("m3u8") val m3u8: String,
    @SerializedName("screenshot") val screenshot: String,
    @SerializedName("videoTime") val videoTime: Int,
    @SerializedName("fileSize") val fileSize: String,
    @SerializedName("gssUrls") val gssUrls: List<String>,
    @SerializedName("videowidth") val width: Int,
    @SerializedName("videoheight") val height: Int
) : Parcelable {

    /**
     * Builds a new instance that carries over every other field and leaves the receiver unchanged,
     * so a record whose dimensions were not known can be given them.
     */
    fun copyWith(width: Int, height: Int): Video {
        return Video(id, type,url,m3u8,screenshot, videoTime, fileSize, gssUrls, width, height)
    }

    companion object {
        const val VIDEO_SHORT = 0
        const val VIDEO_LIVE = 1
        const val VIDEO_PARTY = 2
        const val VIDEO_IMAGE = 3

        const val VIDEO_POST = 10

        /**
         * JvmField exposes CREATOR as a plain static field, which the Android Parcelable framework
         * looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Video> = Creator()
    }

    class Creator : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            // Each read must match the type and position of the write in writeToParcel; the !! on
            // a string or list read throws NullPointerException if the parcel holds null there.
            return Video(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt(),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(type)
        parcel.writeString(url)
        parcel.writeString(m3u8)
        parcel.writeString(screenshot)
        parcel.writeInt(videoTime)
        parcel.writeString(fileSize)
        // The list is written with its length, so createStringArrayList can rebuild it.
        parcel.writeStringList(gssUrls)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

}
