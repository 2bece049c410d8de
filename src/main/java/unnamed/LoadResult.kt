/*
 * LoadError is a LoadResult<Nothing>, so one error type fits a result of any value type.
 */
package unnamed

/**
 * One outcome of a background load: its value or its error.
 */
sealed class LoadResult<out T>

class LoadSuccess<out T>(val value: T) : LoadResult<T>()

class LoadError(val throwable: Throwable) : LoadResult<Nothing>()
