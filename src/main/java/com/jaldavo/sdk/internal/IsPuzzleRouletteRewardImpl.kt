/*
 * Reports whether a puzzle id refers to a ROULETTE item; an id the DataController does not find
 * gives false.
 */
package com.jaldavo.sdk.internal

class IsPuzzleRouletteRewardImpl(
    private val dataController: DataController
) : PuzzleChecker {

    override suspend operator fun invoke(puzzleId: Long): Boolean {
        val puzzle = dataController.getItem(puzzleId)
        return puzzle?.type == SourceType2.ROULETTE
    }
}
