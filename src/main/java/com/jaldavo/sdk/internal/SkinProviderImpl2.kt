package com.jaldavo.sdk.internal

internal class SkinProviderImpl2(private val dataStore: SollaVexStore) : EventRepository2 {

    private var cachedSkin: SkinInfo? = null

    override suspend fun getSkin(): SkinInfo? {
        // A cached value skips the store read. A null result is never cached, so each miss reads
        // the store again.
        cachedSkin?.let {
            return it
        }
        val stored = dataStore.getSkin()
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

    override suspend fun updateSkin(skin: SkinInfo) {
        dataStore.setSkin(skin)
        cachedSkin = skin
    }
}
