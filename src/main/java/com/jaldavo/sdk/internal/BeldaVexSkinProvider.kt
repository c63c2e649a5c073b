package com.jaldavo.sdk.internal

/**
 * Провайдер скина с кэшем в памяти поверх [SkinStore2].
 */
class BeldaVexSkinProviderImpl(
    private val dataStore: SkinStore2,
) : SkinStore {

    private var cachedSkin: Skin? = null

    /**
     * Возвращает текущий скин или null если скина нет.
     * Предпочитает данные из кэша — обращается к [SkinStore2] только если кэш пуст.
     */
    override suspend fun getSkin(): Skin? {
        val cached = cachedSkin
        // Only a non-null skin is cached, so a missing skin is looked up in the store again on
        // every call.
        if (cached != null) return cached

        return dataStore.loadSkin()?.also { cachedSkin = it }
    }

    /**
     * Полностью удаляет данные скина из хранилища и сбрасывает кэш.
     */
    override suspend fun deleteSkin() {
        dataStore.saveSkin(null)
        cachedSkin = null
    }

    /**
     * Сохраняет [skin] в хранилище и обновляет кэш.
     */
    override suspend fun updateSkin(skin: Skin) {
        // The cache is updated only after saveSkin returns, so if saving throws, the previous skin
        // stays cached.
        dataStore.saveSkin(skin)
        cachedSkin = skin
    }
}
