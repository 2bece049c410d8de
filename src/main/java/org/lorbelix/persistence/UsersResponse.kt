/*
 * Gson-mapped reply holding a list of users, which may be null.
 */
package org.lorbelix.persistence

import com.google.gson.annotations.SerializedName

data class UsersResponse(@SerializedName("users") val users: List<User>?)
