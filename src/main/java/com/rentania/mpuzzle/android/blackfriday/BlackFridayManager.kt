/*
 * Declares the Black Friday contract: product IDs, an optional offer, a show callback, and a
 * stream that signals pack-offer purchases.
 */
package com.rentania.mpuzzle.android.blackfriday

import app.blackfriday.offer.BlackFridayOfferBase
import kotlinx.coroutines.flow.Flow

interface BlackFridayManager {

    suspend fun getProducts(): List<String>

    suspend fun getOffer(forceShow: Boolean = false) : BlackFridayOfferBase?

    suspend fun onShow()

    fun onPacksOfferPurchased()

    fun getPacksOfferPurchasedFlow() : Flow<Unit>
}
