/*
 * Suspend contract for loading subscription product details keyed by string, the current state, a
 * charity item and week offers, plus a Flow of completed purchases.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.subscribe

import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.mpuzzle.android.billing.SubscriptionOfferInfo

import kotlinx.coroutines.flow.Flow

interface SubscriptionProvider {

    val subscriptionPurchasedPublisher: Flow<PurchaseData>

    suspend fun requestSubscriptions(): Map<String, ProductDetails2>
    /**
     * Returns null when no state is available, so callers must handle it.
     */
    suspend fun getSubscriptionState(): SubscribeState?
    suspend fun getCharitySubscriptionAsync(): SubscriptionItem?
    suspend fun getSubscriptionWeekOffers(): List<SubscriptionOfferInfo>
}
