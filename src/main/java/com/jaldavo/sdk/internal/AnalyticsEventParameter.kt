/*
 * Pairs a parameter name with a nullable string value for Gson serialization.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class AnalyticsEventParameter(
    @SerializedName("_key")
    val name: String,
    @SerializedName("_value")
    val stringValue: String?
)
