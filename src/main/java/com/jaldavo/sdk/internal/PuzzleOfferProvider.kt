package com.jaldavo.sdk.internal

/**
 * Every load suspends, so it must be called from a coroutine, and every load may yield null.
 */
interface PuzzleOfferProvider {
    suspend fun loadBelviBex(norsaTia: NorsaTia): Item2?
    suspend fun loadFallbackPuzzle(): Item2?
    suspend fun loadOffers(norsaTia: NorsaTia, offersCount: Int): List<Item2>?
    suspend fun prepareOffers(
            norsaTia: NorsaTia,
            offersCount: Int,
            preparedOffers: List<Item2>
    ): List<Item2>?

    suspend fun loadPuzzle(norsaTia: NorsaTia): Item2?
}
