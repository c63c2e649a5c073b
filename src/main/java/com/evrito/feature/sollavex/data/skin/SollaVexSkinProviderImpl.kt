/*
 * Keeps the current skin in SollaVexStorage with an in-memory copy set on the first successful
 * read or any write. Writes go to storage first, then the cache.
 */
package com.evrito.feature.sollavex.data.skin

import com.evrito.feature.sollavex.data.SollaVexStorage

class SollaVexSkinProviderImpl(
    private val dataStore: SollaVexStorage
) : SollaVexSkinProvider {

    private var cachedSkin: SkinData? = null

    override suspend fun deleteSkin() {
        dataStore.setSkin(null)
        cachedSkin = null
    }

    override suspend fun getSkin(): SkinData? {
        cachedSkin?.let {
            return it
        }
        // A null from storage is not cached, so every later getSkin call queries storage again
        // until a skin exists.
        dataStore.getSkin()
            ?.let {
                cachedSkin = it
                return it
            }
        return null
    }

    override suspend fun updateSkin(skin: SkinData) {
        dataStore.setSkin(skin)
        cachedSkin = skin
    }

}
