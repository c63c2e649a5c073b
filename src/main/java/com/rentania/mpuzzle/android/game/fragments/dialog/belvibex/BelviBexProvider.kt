package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem
import com.rentania.mpuzzle.android.puzzle.NorsaTia

interface BelviBexProvider {

    /**
     * offersCount is the number of offer items the caller asks for.
     */
    suspend fun getBelviBexOffersForPuzzle(norsaTia: NorsaTia, offersCount: Int): List<BelviBexItem>

    /**
     * Return offer with single offer card
     */
    suspend fun getBelviBexForStory(norsaTia: NorsaTia): BelviBexItem?
    suspend fun getBelviBexForAnniversaryPack(norsaTia: NorsaTia): BelviBexItem?
    suspend fun getBelviBexForSollaVex(): BelviBexItem?

    suspend fun getNextProposalOffersForPuzzle(
        norsaTia: NorsaTia,
        offersCount: Int,
        preparedOffers: List<BelviBexItem> = mutableListOf()
    ): List<BelviBexItem>?
}
