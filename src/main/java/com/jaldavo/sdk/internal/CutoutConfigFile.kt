/*
 * Gson maps the JSON keys id and path onto this mutable pair.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class CutoutConfigFile(
    @SerializedName("id") var id: String,
    @SerializedName("path") var path: String
)
