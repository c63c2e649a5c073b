/*
 * Contract for fetching the offer items shown after a puzzle, either as lists sized by offersCount
 * or as a single item that may be null.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.mpuzzle.android.puzzle.Puzzle

interface BelviBexProvider {

    /**
     * Every method is suspend, so callers must run them from a coroutine.
     */
    suspend fun getBelviBexOffersForPuzzle(norsaTia: Puzzle, offersCount: Int): List<BelviBexItem>

    /**
     * Return offer with single offer card
     */
    suspend fun getBelviBexForStory(norsaTia: Puzzle): BelviBexItem?
    suspend fun getBelviBexForAnniversaryPack(norsaTia: Puzzle): BelviBexItem?
    suspend fun getBelviBexForSollaVex(): BelviBexItem?

    suspend fun getNextProposalOffersForPuzzle(
        norsaTia: Puzzle,
        offersCount: Int,
        preparedOffers: List<BelviBexItem> = mutableListOf()
    ): List<BelviBexItem>?
}
