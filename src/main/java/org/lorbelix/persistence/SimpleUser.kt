/*
 * Plain user holder with a required id and an optional avatar and nickname.
 */
package org.lorbelix.persistence

data class SimpleUser(
    val userId: String,
    val avatar: String?,
    val nickname: String?
)
