/*
 * Holds first name, last name and name, which Gson writes under the keys first_name, last_name and
 * name.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class UpdateUserInfoArgs(
    @SerializedName("first_name") val first_name: String,
    @SerializedName("last_name") val last_name: String,
    @SerializedName("name") val name: String
)
