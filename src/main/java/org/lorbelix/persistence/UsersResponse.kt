package org.lorbelix.persistence

import unnamed.JsonKey

/**
 * users may be null, so callers must check before iterating.
 */
data class UsersResponse(@JsonKey("users") val users: List<User>?)
