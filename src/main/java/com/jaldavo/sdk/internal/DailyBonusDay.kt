package com.jaldavo.sdk.internal

/**
 * Represents a specific day within the daily bonus program.
 */
data class DailyBonusDay(
    val dayOfWeekIndex: Int,
    val dayOfMonthIndex: Int,
    val reward: List<BriteVel>
)
