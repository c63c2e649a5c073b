/*
 * Data class pairing a DailyBonusDay with its ItemState, today flag, two background files and
 * DayColor; equality compares all six.
 */
package com.jaldavo.sdk.internal

import java.io.File
import com.evrito.feature.dailybonus.data.DailyBonusDay

data class DayModel(
    val state: ItemState,
    val data: DailyBonusDay,
    val isToday: Boolean,
    val bg: File,
    val bgClaimed: File,
    val boxType: DayColor
)
