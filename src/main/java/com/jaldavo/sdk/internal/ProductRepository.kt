/*
 * Contract for purchase data: a stream of purchase status, plus suspend lookups of offers,
 * subscription state (with no discounts by default), the subscription item and product details by
 * string key.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscribeState

interface ProductRepository {
    fun observeStatus(): DataFlow<PurchaseInfo>
    suspend fun getOffers(): List<OfferDetails>
    suspend fun getSubscriptionState(discounts: List<SubscriptionDiscount> = emptyList()): SubscribeState
    suspend fun getSubscriptionItem(): SubscriptionItem
    suspend fun getProductDetails(): Map<String, ProductInfo2>
}
