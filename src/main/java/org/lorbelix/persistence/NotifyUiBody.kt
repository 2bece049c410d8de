/*
 * Groups a room id and a session id with a list of BroadcastUI entries.
 */
package org.lorbelix.persistence

data class NotifyUiBody(
    val roomId: String,
    val sessionId: String,
    val uis: List<BroadcastUI>
)
