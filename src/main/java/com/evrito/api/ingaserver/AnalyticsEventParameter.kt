/*
 * A single key and value pair, written as _key and _value, where the value may be null.
 */
package com.evrito.api.ingaserver

import com.google.gson.annotations.SerializedName

data class AnalyticsEventParameter(
    @SerializedName("_key") val name: String,
    @SerializedName("_value") val stringValue: String?,
)
