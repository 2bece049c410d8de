/*
 * Extension helpers on ChannelResult; JvmName exposes them to Java as static methods of
 * ChannelResults.
 */
@file:JvmName("ChannelResults")

package unnamed

fun <T> ChannelResult<T>.isSuccess(): Boolean = this is ChannelResult.Success

/** The value of a success, else null. */
fun <T> ChannelResult<T>.getOrNull(): T? = (this as? ChannelResult.Success<T>)?.value
