/*
 * Wraps SubscriptionStorage with an in-memory copy of the skin, writing to storage before updating
 * the copy.
 */
package com.rentania.mpuzzle.android.offers.subscription.skin

import com.rentania.mpuzzle.android.offers.subscription.SubscriptionStorage

internal class SubscriptionSkinProviderImpl(
    private val dataStore: SubscriptionStorage
) : SubscriptionSkinProvider {

    private var cachedSkin: SubscriptionSkin? = null

    override suspend fun deleteSkin() {
        dataStore.setSkin(null)
        cachedSkin = null
    }

    /**
     * A null from storage is not cached, so later calls read storage again.
     */
    override suspend fun getSkin(): SubscriptionSkin? = cachedSkin ?: dataStore.getSkin()?.also {
        cachedSkin = it
    }

    override suspend fun updateSkin(skin: SubscriptionSkin) {
        dataStore.setSkin(skin)
        cachedSkin = skin
    }
}
