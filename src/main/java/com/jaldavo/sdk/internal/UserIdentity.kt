/*
 * Gson-mapped user record of name, network and user id, read from JSON key user_id.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

class UserIdentity(
    @SerializedName("name") val name: String,
    @SerializedName("network") val network: String,
    @SerializedName("user_id") val userId: String,
)
