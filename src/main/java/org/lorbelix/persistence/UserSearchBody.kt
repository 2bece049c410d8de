/*
 * Search request carrying a keyword, a lastIndex value and a result size.
 */
package org.lorbelix.persistence

data class UserSearchBody(val keyword: String, val lastIndex: String = "", val size: Int)
