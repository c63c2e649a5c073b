/*
 * Caches the skin in memory in front of DailyBonusDataStore: reads go to the store only until a
 * skin is found, and updates write to the store before the cache.
 */
package com.evrito.feature.dailybonus.data.skin

import com.evrito.feature.dailybonus.data.DailyBonusDataStore

class DailyBonusSkinProviderImpl(
    private val dataStore: DailyBonusDataStore,
) : DailyBonusSkinProvider {

    private var cachedSkin: DailyBonusSkin? = null

    override suspend fun getSkin(): DailyBonusSkin? {
        cachedSkin?.let { return it }

        return dataStore.getSkin()?.also {
            cachedSkin = it
        }
    }

    override suspend fun updateSkin(skin: DailyBonusSkin) {
        dataStore.setSkin(skin)
        cachedSkin = skin
    }
}
