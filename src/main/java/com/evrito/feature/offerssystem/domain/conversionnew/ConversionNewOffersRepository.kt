/*
 * Declares suspendable storage for the newer conversion offer, covering its start time, remaining
 * time and shown flags. It also exposes shared flows that carry timer ticks and purchases.
 */
package com.evrito.feature.offerssystem.domain.conversionnew

import kotlinx.coroutines.flow.MutableSharedFlow

interface ConversionNewOffersRepository {
    suspend fun saveIsShownInCycle(isShown: Boolean)

    suspend fun loadStartTime(): Long?

    var isOfferShownInSession: Boolean

    suspend fun isNeedShowOffer(): Boolean

    suspend fun timeLeftMillis(): Long?

    suspend fun isConversionNewOfferInProcess(): Boolean

    suspend fun isShownInCycle(): Boolean

    suspend fun resetStartTime()

    var onTimerSecondsLeftTick: MutableSharedFlow<Long>

    suspend fun resetDoneStatesQA()

    /**
     * Emits the stage and SKU of each bought offer to its collectors.
     */
    var onOfferBoughtFlow: MutableSharedFlow<ConversionNewProductPurchaseInfo>

    suspend fun isOfferPrepared(): Boolean
}
