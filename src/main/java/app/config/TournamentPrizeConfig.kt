/*
 * One tournament prize, given as counts of coins, magnets and fireworks.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class TournamentPrizeConfig(
    @SerializedName("coins") val coins: Int,
    @SerializedName("magnets") val magnets: Int,
    @SerializedName("fireworks") val fireworks: Int,
)
