/*
 * Suspending check of whether the puzzle with this id is an anniversary puzzle.
 */
package com.rentania.mpuzzle.android.domain

interface IsPuzzleAnniversary {
    suspend operator fun invoke(puzzleId: Long): Boolean
}
