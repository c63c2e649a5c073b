/*
 * Prize counts parsed by Gson, with each field read from the JSON key of the same name: coins,
 * magnets and fireworks.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class TournamentPrizeConfig(
    @SerializedName(value = "coins") val coins: Int,
    @SerializedName(value = "magnets") val magnets: Int,
    @SerializedName(value = "fireworks") val fireworks: Int
)
