package com.jaldavo.sdk.internal

/** Loads and stores the current skin. */
interface SkinRepository4 {
    /**
     * Callers must handle a null result when no skin is returned.
     */
    suspend fun getSkin(): Skin2?
    suspend fun applySkin(skin: Skin2)
}
