package com.evrito.feature.dailybonus.presentation.main

/**
 * Lists the two button modes, claim or play.
 */
enum class DailyBonusButtonType {
    CLAIM, PLAY
}
