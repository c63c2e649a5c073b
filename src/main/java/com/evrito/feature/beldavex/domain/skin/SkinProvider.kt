/*
 * Reads, replaces and clears the currently stored skin.
 */
package com.evrito.feature.beldavex.domain.skin

interface SkinProvider {

    suspend fun getSkin(): SkinData?

    suspend fun updateSkin(skin: SkinData)

    suspend fun deleteSkin()
}
