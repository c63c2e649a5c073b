/*
 * Holds one day's display data: its DailyBonusDay, state, today flag, background files and box
 * colour.
 */
package com.evrito.feature.dailybonus.presentation.main

import com.evrito.feature.dailybonus.data.DailyBonusDay
import java.io.File

data class DayModel (
    val state: DayState = DayState.LOCKED,
    val data: DailyBonusDay,
    val isToday: Boolean,
    val bg: File = File(""),
    val bgClaimed: File = File(""),
    val boxType: DailyBonusColor = DailyBonusColor.BLUE
)
