/*
 * Gson model of one tournament level, holding prize thresholds, counts of top players and losers,
 * and prize configs under the same JSON names.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class TournamentLevelConfig(
    @SerializedName("prizeThresholds")
    val prizeThresholds: List<Int>,
    @SerializedName("topPlayersCount")
    val topPlayersCount: Int,
    @SerializedName("losersCount")
    val losersCount: Int,
    @SerializedName("prizes")
    val prizes: List<TournamentPrizeConfig>
)
