/*
 * Keeps the current charity-event skin in memory in front of the persistent app state store.
 * Writes go to the store first and then to the cache. Reads use the cache and, on a miss, load
 * from the store and remember any non-null result.
 */
package com.rentania.data.skin

import com.rentania.data.AppStateStore

class CharityEventSkinProviderImpl(
    private val dataStore: AppStateStore
) : SkinProvider {

    /**
     * Null means either not loaded yet or no skin, so an empty store is read again on every
     * getSkin call.
     */
    private var cachedSkin: CharityEventSkin? = null

    override suspend fun updateSkin(skin: CharityEventSkin) {
        dataStore.setSkin(skin)
        cachedSkin = skin
    }

    override suspend fun getSkin(): CharityEventSkin? {
        val skin = cachedSkin
        if (skin != null) {
            return skin
        }
        val data = dataStore.getSkin()
        if (data != null) {
            cachedSkin = data
            return data
        }
        return null
    }

    override suspend fun deleteSkin() {
        dataStore.setSkin(null)
        cachedSkin = null
    }
}
