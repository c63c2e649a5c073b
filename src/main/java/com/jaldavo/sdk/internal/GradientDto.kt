/*
 * Gson model holding two color strings under the JSON keys color1 and color2.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class GradientDto(
    @SerializedName("color1")
    val color1: String,
    @SerializedName("color2")
    val color2: String
)
