package unnamed

/**
 * Switches of the app's optional features.
 */
object FeatureToggles {
    /** Whether rooms with related rooms may be watched as HLS streams and switched to them. */
    val isHlsEnabled: Boolean = true
}
