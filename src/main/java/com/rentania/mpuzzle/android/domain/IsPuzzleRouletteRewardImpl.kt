/*
 * Checks whether the account's copy of a puzzle has the roulette as its source.
 */
package com.rentania.mpuzzle.android.domain

import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.showcase.SinglePuzzleSource

class IsPuzzleRouletteRewardImpl(
    private val dataController: ShopRepository
) : IsPuzzleRouletteReward {

    override suspend fun invoke(puzzleId: Long): Boolean {
        val puzzle = dataController.getAccountSinglePuzzle(puzzleId)
        // A missing puzzle makes null equal ROULETTE fail, so the result is false.
        return puzzle?.sourceInfo == SinglePuzzleSource.ROULETTE
    }
}
