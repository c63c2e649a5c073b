/*
 * Settings for one tournament level: prize thresholds, counts of top players and losers, and the
 * prize list.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Each entry in prizes is a TournamentPrizeConfig.
 */
data class TournamentLevelConfig(
    @SerializedName("prizeThresholds") val prizeThresholds: List<Int>,
    @SerializedName("topPlayersCount") val topPlayersCount: Int,
    @SerializedName("losersCount") val losersCount: Int,
    @SerializedName("prizes") val prizes: List<TournamentPrizeConfig>,
)
