/*
 * Pairs one of this package's RewardType values with an integer amount.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

data class RewardData(
    val type: RewardType,
    val value: Int
)
