/*
 * Either a success holding the value or an error holding the throwable; because the class is
 * sealed, a when over both is exhaustive.
 */
package unnamed

/**
 * The outcome of restoring a live room: the room, or why it could not be had.
 */
sealed class ChannelResult<out T> {
    class Success<out T>(val value: T) : ChannelResult<T>()

    class Error(val throwable: Throwable) : ChannelResult<Nothing>()
}
