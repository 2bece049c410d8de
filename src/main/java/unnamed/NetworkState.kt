/*
 * A load state held as a value; error and count default to null and 0, so a running state needs
 * only its status.
 */
package unnamed

/**
 * The state of one load of a paged list: its status, the error of a failed load and the number of
 * items a successful load brought. Equal states compare equal, so observers can test for loading().
 */
data class NetworkState(
    val status: NetworkStatus,
    val error: Throwable? = null,
    val count: Int = 0
) {
    companion object {
        /**
         * loading() always returns this object, and because data classes compare by their fields
         * it also equals any NetworkState(RUNNING) built elsewhere.
         */
        private val LOADING = NetworkState(NetworkStatus.RUNNING)

        fun loading(): NetworkState = LOADING
    }
}
