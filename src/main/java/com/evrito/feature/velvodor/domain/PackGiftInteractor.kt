/*
 * Declares the gift flow: enabled and giftable checks, coin purchase returning a Result, the
 * pending gift message with its shown callback, completion marking, hash handling and status
 * handling.
 */
package com.evrito.feature.velvodor.domain

import app.puzzle.model.Product

interface PackGiftInteractor {

    suspend fun isEnabled(): Boolean

    suspend fun canGift(product: Product): Boolean

    suspend fun buyPackGiftCoins(productCode: String): Result<BuyPackGiftCoinsResult>

    fun onGiftMessageShown()

    suspend fun setCompletedForGift(id: Long): Boolean

    val giftMessage: GiftMessage?

    suspend fun handleGiftHash(hash: String)

    fun handleGiftStatuses()
}
