/*
 * Keeps the daily bonus skin in memory in front of SollaVexStore: reads use the cache first, and
 * writes and deletes update the store, then the cache.
 */
package com.jaldavo.sdk.internal

import com.evrito.feature.dailybonus.data.skin.DailyBonusSkin

internal class SkinProviderImpl2(private val dataStore: SollaVexStore) : EventRepository2 {

    private var cachedSkin: DailyBonusSkin? = null

    override suspend fun getSkin(): DailyBonusSkin? {
        cachedSkin?.let {
            return it
        }
        val stored = dataStore.getSkin()
        // A null from the store is never cached, so each later call queries the store again until
        // a skin exists.
        if (stored != null) {
            cachedSkin = stored
            return stored
        }
        return null
    }

    override suspend fun deleteSkin() {
        dataStore.setSkin(null)
        cachedSkin = null
    }

    override suspend fun updateSkin(skin: DailyBonusSkin) {
        dataStore.setSkin(skin)
        cachedSkin = skin
    }
}
