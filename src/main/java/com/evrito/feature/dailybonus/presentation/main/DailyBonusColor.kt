package com.evrito.feature.dailybonus.presentation.main

/**
 * Lists the two colour options, blue or red.
 */
enum class DailyBonusColor {
    BLUE, RED
}
