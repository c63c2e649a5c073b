/*
 * Holds one daily bonus view's progress counts, puzzle image, day list and display kind.
 */
package com.evrito.feature.dailybonus.data

import com.rentania.mpuzzle.android.showcase.SinglePuzzle

data class DailyBonusData(
    val progress: Int,
    val maxProgress: Int,
    val image: SinglePuzzle,
    val days: List<DailyBonusDay>,
    val uiType: BonusItemKind
)
