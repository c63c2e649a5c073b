/*
 * Suspend contract to save, load and clear a SkinModel; loadSkin may return null.
 */
package com.jaldavo.sdk.internal

interface SkinStore {

    suspend fun saveSkin(skin: SkinModel)

    suspend fun clearSkins()

    suspend fun loadSkin(): SkinModel?

}
