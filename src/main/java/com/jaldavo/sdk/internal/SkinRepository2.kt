package com.jaldavo.sdk.internal

/**
 * fetchSkin may return null, so callers check before calling applySkin.
 */
internal interface SkinRepository2 {
    suspend fun fetchSkin(): ResourcePack?

    suspend fun applySkin(skin: ResourcePack)
}
