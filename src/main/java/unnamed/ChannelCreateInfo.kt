package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the Dart side's createLive call hands to the create-room screen: the suggested title and
 * the cover (the user's avatar) the starting cover is made from.
 */
@Parcelize
class ChannelCreateInfo(val title: String?, val coverUrl: String?) : Parcelable
