/*
 * Completion flag that SinglePuzzleModel falls back on when it has no local puzzle.
 */
package com.rentania.mpuzzle.android.game.fragments.packageselector.presenter

data class StatsInfo(
    val isCompleted: Boolean
)
