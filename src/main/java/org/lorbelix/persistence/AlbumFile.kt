/*
 * Wraps a Uri, reading its display name and size once at construction; a missing name becomes the
 * current time in milliseconds.
 */
package org.lorbelix.persistence

import android.net.Uri
import unnamed.CoverImageHelper

data class AlbumFile(val uri: Uri) {
    val filename = CoverImageHelper.instance.getDisplayName(uri) ?: System.currentTimeMillis().toString()
    val fileLength = CoverImageHelper.instance.getFileSize(uri)
}
