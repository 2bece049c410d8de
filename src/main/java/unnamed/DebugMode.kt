package unnamed

/**
 * Whether the debug entries (the create screen's link to the stream settings) are shown; off
 * until switched on.
 */
object DebugMode {
    @JvmStatic
    var enabled = false

    @JvmStatic
    fun isEnabled(): Boolean = enabled
}
