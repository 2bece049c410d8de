/*
 * Gson-mapped search reply; the users and keywords lists may each be null.
 */
package org.lorbelix.persistence

import com.google.gson.annotations.SerializedName

data class UserSearchResponse(@SerializedName("users") val users: List<User>?,
                        @SerializedName("keywords") val keywords: List<String>?)
