/*
 * Loading and Error use Nothing, so the single Loading object and any Error fit every
 * LoadState<T>; only Success carries data.
 */
package unnamed

/** The state of a request a screen waits on: Loading, then Success with its data or Error. */
sealed class LoadState<out T> {
    object Loading : LoadState<Nothing>()

    class Success<out T>(val data: T) : LoadState<T>()

    class Error(val throwable: Throwable) : LoadState<Nothing>()
}
