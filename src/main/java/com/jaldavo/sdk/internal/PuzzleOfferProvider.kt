/*
 * Declares suspend loaders that return single BelviBexItem values or lists. All take a NorsaTia
 * except the fallback loader, and prepareOffers also receives already prepared offers. Every
 * result is nullable.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem

interface PuzzleOfferProvider {
    suspend fun loadBelviBex(norsaTia: NorsaTia): BelviBexItem?
    suspend fun loadFallbackPuzzle(): BelviBexItem?
    suspend fun loadOffers(norsaTia: NorsaTia, offersCount: Int): List<BelviBexItem>?
    suspend fun prepareOffers(
            norsaTia: NorsaTia,
            offersCount: Int,
            preparedOffers: List<BelviBexItem>
    ): List<BelviBexItem>?

    suspend fun loadPuzzle(norsaTia: NorsaTia): BelviBexItem?
}
