/*
 * Caches the selected skin in memory over UserPrefsDataSource, writing through to the store on
 * update and delete.
 */
package com.jaldavo.sdk.internal

class QualaVanSkinProviderImpl(
    private val dataStore: UserPrefsDataSource
) : SkinRepository5 {

    private var cachedSkin: Skin3? = null

    override suspend fun getSkin(): Skin3? {
        // A null read is not cached, so the store is queried again on each call until a skin
        // exists.
        val skin = cachedSkin ?: dataStore.getSelectedSkin()?.also {
            cachedSkin = it
        }
        return skin
    }

    override suspend fun deleteSkin() {
        dataStore.setSkin(null)
        cachedSkin = null
    }

    override suspend fun updateSkin(skin: Skin3) {
        dataStore.setSkin(skin)
        cachedSkin = skin
    }
}
