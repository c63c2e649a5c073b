/*
 * Answers, for a puzzle id, whether that puzzle has a corner label; unknown puzzles give false.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.market.api.DataController

class PuzzleAnniversaryChecker(
    private val dataController: DataController
) : PuzzleFeatureChecker {
    override suspend fun invoke(puzzleId: Long): Boolean =
        dataController.getPuzzle(puzzleId)?.hasCornerLabel() ?: false
}
