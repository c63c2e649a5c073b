/*
 * Suspending check of whether the puzzle with this id came from the roulette.
 */
package com.rentania.mpuzzle.android.domain

interface IsPuzzleRouletteReward {
    suspend operator fun invoke(puzzleId: Long): Boolean
}
