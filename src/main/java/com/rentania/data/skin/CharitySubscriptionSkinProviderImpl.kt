/*
 * Stores the charity skin in CharityStorage and mirrors it in a memory field, so reads touch
 * storage only while nothing is cached.
 */
package com.rentania.data.skin

import com.rentania.domain.CharityStorage

class CharitySubscriptionSkinProviderImpl(
    private val dataStore: CharityStorage,
) : SkinProvider2 {

    private var cachedSkin: Skin? = null

    override suspend fun deleteSkin() {
        dataStore.setSkin(skin = null)
        cachedSkin = null
    }

    override suspend fun getSkin(): Skin? {
        // A null from storage leaves the cache empty, so later calls query storage again.
        cachedSkin?.let { return it }

        return dataStore.getSkin()?.let {
            cachedSkin = it
            it
        }
    }

    override suspend fun updateSkin(skin: Skin) {
        dataStore.setSkin(skin = skin)
        cachedSkin = skin
    }
}
