/*
 * Describes one uid's rectangle, render mode and alpha for Gson, which writes the uid under the
 * key agoraId.
 */
package org.lorbelix.persistence

import com.google.gson.annotations.SerializedName

/**
 * JvmOverloads gives Java callers constructors that leave out the trailing renderMode and alpha,
 * which then take their defaults.
 */
data class BroadcastUI @JvmOverloads constructor(
    @SerializedName("agoraId")
    val uid: Long,
    @SerializedName("x")
    val x: Double,
    @SerializedName("y")
    val y: Double,
    @SerializedName("width")
    val width: Double,
    @SerializedName("height")
    val height: Double,
    @SerializedName("renderMode")
    val renderMode: Int = RENDER_MODE_FIT,
    @SerializedName("alpha")
    val alpha: Double = 0.0
) {
    companion object {
        /**
         * Default for renderMode when the constructor omits it.
         */
        const val RENDER_MODE_FIT = 0

        const val RENDER_MODE_FULL = 1
    }
}
