/*
 * Declares the offer operations: checking whether the offer popup may be shown today, initialising
 * with a screen density, recording a show, and fetching offers and resources.
 * createSubscriptionDiscountOffer is the only member that does not suspend.
 */
package com.rentania.mpuzzle.android.offers.subscription

import com.rentania.utils.ScreenDensity
import subscription.offer.SubscriptionOfferResources
import subscription.offers.Flavor
import subscription.offers.SubscriptionOffer

interface SubscriptionOfferManager {
    suspend fun canShowOfferPopupToday(): Boolean
    suspend fun getResources(): SubscriptionOfferResources?
    suspend fun init(resourcesScale: ScreenDensity)
    suspend fun onShow()
    suspend fun requestOffer(): SubscriptionOffer?
    fun createSubscriptionDiscountOffer(finishTime: Long, type: Flavor): SubscriptionOffer
}
