package unnamed

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.lorbelix.persistence.User

/**
 * One live room as the room screens use it, built from the server's room reply
 * (TranscodingLayouts.toBroadcastRoom) and handed between screens under "CHANNEL_INFO".
 * The last properties are set on the way (create and invite screens) and travel with it.
 */
@Parcelize
class LiveChannelInfo @JvmOverloads constructor(
    val appId: String?,
    val token: String?,
    val streamUrl: String,
    val channelName: String?,
    /** The room (the reply's roomUid); a room has a session each time it is live. */
    val roomId: String?,
    /** The room's owner. */
    val owner: User,
    /** The user who opened the room. */
    val currentUser: User,
    val liveType: Int,
    val liveStatus: Int,
    /** The broadcast session, the key of the server calls about this room. */
    val sessionId: String?,
    val title: String?,
    val isLive: Boolean,
    val album: String?,
    val cover: String?,
    val introduction: String?,
    /** The rooms that can be switched to (the reply's tags). */
    val relatedRooms: List<String>,
    /** Whether the room is watched as an HLS stream (the reply's isLss). */
    val isHls: Boolean,
    var isPortrait: Boolean,
    var coverUri: Uri? = null,
    var isFrontCamera: Boolean = true,
    /** Set when this user joins as an invited co-host. */
    var isBroadcast: Boolean = false,
    var isLocked: Boolean = false,
    var isLiked: Boolean = false,
    var duration: Int = 0,
    var elapsed: Int = 0,
) : Parcelable {
    /** The RTC and RTM account of the user in the room: their user id. */
    val account: String
        get() = currentUser.id
}
