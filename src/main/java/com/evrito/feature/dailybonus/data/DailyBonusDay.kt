package com.evrito.feature.dailybonus.data

/**
 * Day of the daily bonus
 *
 * @property dayOfWeekIndex index of the day within the week
 * @property dayOfMonthIndex index of the day within the month
 * @property reward rewards granted for this day
 */
data class DailyBonusDay(
    val dayOfWeekIndex: Int,
    val dayOfMonthIndex: Int,
    val reward: List<BriteVel>
)
