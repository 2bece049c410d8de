package unnamed

/**
 * The JSON chat signal of the second protocol version; code 1000 carries the broadcasters'
 * places as "type|account" and "level|account".
 */
data class MessageV2(
    val code: Int,
    val primaryInfo: String?,
    val secondaryInfo: String?,
)
