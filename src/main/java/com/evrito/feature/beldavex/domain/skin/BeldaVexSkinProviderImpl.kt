/*
 * Keeps the current skin in BeldaVexStorage and holds an in-memory copy so that repeated getSkin
 * calls skip storage.
 */
package com.evrito.feature.beldavex.domain.skin

import com.evrito.feature.beldavex.data.BeldaVexStorage

internal class BeldaVexSkinProviderImpl(
    private val dataStore: BeldaVexStorage
) : SkinProvider {

    private var cachedSkin: SkinData? = null

    override suspend fun deleteSkin() {
        dataStore.setSkin(null)
        cachedSkin = null
    }

    override suspend fun getSkin(): SkinData? {
        cachedSkin?.let { return it }
        dataStore.getSkin()?.let {
            cachedSkin = it
            return cachedSkin
        }
        // When nothing is cached and storage holds no skin, every later call goes back to storage.
        return null
    }

    override suspend fun updateSkin(skin: SkinData) {
        dataStore.setSkin(skin)
        cachedSkin = skin
    }
}
