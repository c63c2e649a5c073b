/*
 * Holds a charity event's settings as parsed by Gson, each field read from the JSON key in its
 * SerializedName annotation, with the start and end dates kept as unparsed strings.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class CharityEventConfig(
    @SerializedName("skin")
    val skin: Int,

    @SerializedName("startDate")
    val startDate: String,

    @SerializedName("endDate")
    val endDate: String,

    @SerializedName("category")
    val category: Int,

    @SerializedName("packages")
    val packages: List<String>,

    @SerializedName("notifications")
    val notifications: List<String>,

    @SerializedName("oneLink")
    val oneLink: String
)
