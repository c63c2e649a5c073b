/*
 * Gson payload of first name, last name and name, written under the keys shown.
 */
package api

import com.google.gson.annotations.SerializedName

data class UpdateUserInfoArgs(
    @SerializedName("first_name")
    val first_name: String,
    @SerializedName("last_name")
    val last_name: String,
    @SerializedName("name")
    val name: String
)
