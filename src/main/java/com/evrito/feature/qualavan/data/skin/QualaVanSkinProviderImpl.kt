/*
 * Stores the QualaVan skin in QualaVanDataStore and keeps the last skin written or read in memory,
 * so repeat reads skip the store.
 */
package com.evrito.feature.qualavan.data.skin

import com.evrito.feature.qualavan.data.QualaVanDataStore

internal class QualaVanSkinProviderImpl(
    private val dataStore: QualaVanDataStore,
) : QualaVanSkinProvider {

    private var cachedSkin: QualaVanSkin? = null

    override suspend fun deleteSkin() {
        dataStore.setSkin(null)
        cachedSkin = null
    }

    override suspend fun getSkin(): QualaVanSkin? {
        cachedSkin?.let { return it }

        val skin = dataStore.getSkin()

        // A null result is not cached, so later calls query the store again until a skin exists.
        return if (skin != null) {
            cachedSkin = skin
            skin
        } else {
            null
        }
    }

    override suspend fun updateSkin(skin: QualaVanSkin) {
        dataStore.setSkin(skin)
        cachedSkin = skin
    }
}
