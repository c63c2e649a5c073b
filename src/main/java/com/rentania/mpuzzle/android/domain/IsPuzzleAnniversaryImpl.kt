/*
 * Looks up the shop's single puzzle by id and returns its anniversary flag. An unknown puzzle
 * counts as false.
 */
package com.rentania.mpuzzle.android.domain

import com.rentania.mpuzzle.android.market.api.ShopRepository

class IsPuzzleAnniversaryImpl(
    private val dataController: ShopRepository
) : IsPuzzleAnniversary {

    override suspend fun invoke(puzzleId: Long): Boolean {
        return dataController.getSinglePuzzle(puzzleId)?.isAnniversary ?: false
    }
}
