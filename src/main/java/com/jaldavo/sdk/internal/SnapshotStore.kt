/*
 * Offer data store whose suspending methods fetch, scale, read, clear and check enablement; only
 * createEvent is synchronous.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.ScreenDensity

interface SnapshotStore {

    suspend fun fetchRemote(): OfferModel?

    suspend fun applyResourcesScale(resourcesScale: ScreenDensity)

    suspend fun readSnapshot(): SubscriptionOfferResources?

    fun createEvent(finishTime: Long, type: Flavor): OfferModel

    suspend fun clearCache()

    suspend fun isEnabled(): Boolean
}
