/*
 * User country, name and platform, which Gson maps to the JSON keys of the same names.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class SoUserInfoDto(
    @SerializedName("country") var country: String,
    @SerializedName("name") var name: String,
    @SerializedName("platform") var platform: String,
)
