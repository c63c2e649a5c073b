/*
 * Gson-mapped reply saying whether the user can share, plus a numeric code and description.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class CanUserShareResponse(
    @SerializedName("can_user_share")
    val canUserShare: Boolean,
    @SerializedName("code")
    val code: Int,
    @SerializedName("desc")
    val desc: String
) : ResponseData
