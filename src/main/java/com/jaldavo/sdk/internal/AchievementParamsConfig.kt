/*
 * Holds optional achievement parameters that Gson reads from the JSON keys named on each property;
 * every field is nullable and defaults to null, so any key missing from the input stays null.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class AchievementParamsConfig(
    @SerializedName("boost") var boost: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("difficulty") var difficulty: String? = null,
    @SerializedName("rotate") var rotate: Int? = null,
    @SerializedName("cutout") var cutout: String? = null,
    @SerializedName("feed") var feed: Int? = null,
    @SerializedName("coins") var coins: String? = null,
    @SerializedName("pack") var pack: List<String>? = null,
    @SerializedName("subscriptionType") var subscriptionType: String? = null,
    @SerializedName("isFirstSolve") var isFirstSolve: Boolean? = null,
)
