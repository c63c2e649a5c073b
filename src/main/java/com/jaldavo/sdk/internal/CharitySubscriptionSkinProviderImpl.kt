/*
 * Reads a skin through a memory cache in front of the data store. Updates write to the store
 * before replacing the cache.
 */
package com.jaldavo.sdk.internal

class CharitySubscriptionSkinProviderImpl(private val dataStore: SkinDataStore) : SkinRepository2 {

    private var cachedSkin: ResourcePack? = null

    override suspend fun getSkin(): ResourcePack? =
        cachedSkin ?: dataStore.loadSkin()?.also { cachedSkin = it }

    override suspend fun updateSkin(skin: ResourcePack) {
        dataStore.saveSkin(skin)
        cachedSkin = skin
    }
}
