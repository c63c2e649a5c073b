/*
 * Gson model for an event config; SerializedName maps the JSON key skinID onto skinId, while the
 * other keys match their names.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class EventConfig(
    @SerializedName("skinID") val skinId: Int,
    @SerializedName("recipes") val recipes: List<String>,
    @SerializedName("prizeProductsPools") val prizeProductsPools: List<String>
)
