/*
 * Error extends Result<Nothing>, so with the out variance a single Error fits a Result of any
 * type.
 */
package unnamed

/** The outcome of a request: a Success with its data, or an Error with its throwable. */
sealed class Result<out T> {
    class Error(val throwable: Throwable) : Result<Nothing>()
}

class Success<out T>(val data: T) : Result<T>() {
    /** The data under the name CreateLiveActivity reads. */
    val value: T get() = data
}
