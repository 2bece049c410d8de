package org.lorbelix.persistence

import unnamed.JsonKey

/**
 * Either list may be null, so callers must check before use.
 */
data class UserSearchResponse(@JsonKey("users") val users: List<User>?,
                        @JsonKey("keywords") val keywords: List<String>?)
