/*
 * Implements the Black Friday contract with no behaviour: it returns no products and no offer
 * whatever forceShow is, and its callbacks do nothing.
 */
package com.rentania.mpuzzle.android.blackfriday

import app.blackfriday.offer.BlackFridayOfferBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BlackFridayManagerImpl() : BlackFridayManager {

    override suspend fun getProducts(): List<String> {
        return emptyList()
    }

    override suspend fun getOffer(forceShow: Boolean): BlackFridayOfferBase? {
        return null
    }

    override suspend fun onShow() {
    }

    override fun onPacksOfferPurchased() {
    }

    override fun getPacksOfferPurchasedFlow(): Flow<Unit> {
        // The flow block never emits, so collectors complete at once, even after
        // onPacksOfferPurchased.
        return flow {

        }
    }
}
