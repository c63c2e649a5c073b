/*
 * Mutable data class holding a Long playSeconds with DifficultyRatings.
 */
package com.jaldavo.sdk.internal

data class StatisticModel(
    var playSeconds: Long,
    var difficulties: DifficultyRatings,
)
