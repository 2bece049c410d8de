/*
 * Java sees these extensions as static methods of the class ResultUtils.
 */
@file:JvmName("ResultUtils")

package unnamed

fun Result<*>.isSuccess(): Boolean = this is Success

/** The data of a Success, null for an Error. */
fun <T> Result<T>.getData(): T? = (this as? Success<T>)?.data
