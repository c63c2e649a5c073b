/*
 * Declares the operations behind a conversion offer: loading and updating reward items, popup and
 * purchase handling, billing detail lookup, starting, timing and finishing the offer, and syncing
 * coin and magnet rewards.
 */
package com.evrito.feature.offerssystem.domain.conversionnew

import app.offers.conversion.ConversionReward
import app.offers.conversion.ConversionRewardCoins
import app.offers.conversion.ConversionRewardMagnets
import com.rentania.mpuzzle.android.billing.ProductDetails2
import kotlinx.coroutines.flow.MutableSharedFlow

interface BraneDorNewInteractor {

    suspend fun getItems(): List<ConversionReward>

    /**
     * Exposed as a mutable shared flow, so any holder can emit reward lists as well as collect
     * them.
     */
    val updatedRewardItems: MutableSharedFlow<List<ConversionReward>>

    fun onPopupOpened()

    fun buyPack(sku: String)

    suspend fun loadBillingInfo(skus: List<String>): Map<String, ProductDetails2>

    fun initialize()

    fun forceFinishOffer()

    fun onOfferTimeFinished()

    suspend fun onReceiveReward(currentRewardId: Int)

    suspend fun timeLeftMillis(): Long?

    suspend fun startOffer()

    suspend fun onNeedUpdateItemsUI()

    suspend fun syncCoinsReward(reward: ConversionRewardCoins)

    suspend fun syncMagnetsReward(reward: ConversionRewardMagnets)

}
