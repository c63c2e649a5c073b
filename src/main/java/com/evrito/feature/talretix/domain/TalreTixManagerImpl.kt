/*
 * Implements TalreTixManager with no offers: both callbacks do nothing, getOffer returns null,
 * packs is empty, and the purchase flow emits nothing.
 */
package com.evrito.feature.talretix.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import talretix.TalreTixOfferBase

class TalreTixManagerImpl : TalreTixManager {

    override suspend fun onShow() {
    }

    override fun onPacksOfferPurchased() {
    }

    override suspend fun getOffer(): TalreTixOfferBase? {
        return null
    }

    override val packs: List<String>
        get() = emptyList()

    /**
     * Each read builds a new flow that completes at once without emitting, so collectors finish
     * immediately.
     */
    override val packsOfferPurchasedFlow: Flow<Unit>
        get() = flow {  }
}
