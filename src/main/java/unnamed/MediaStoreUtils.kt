package unnamed

import android.net.Uri
import android.provider.MediaStore

/**
 * MediaStore locations of the media plug-in.
 */
object MediaStoreUtils {

    /** Every file of the external volume (images, videos, audio and others), by row id. */
    val allUri: Uri
        get() = MediaStore.Files.getContentUri("external")
}
