/*
 * Reads, replaces and clears the single stored skin.
 */
package com.evrito.feature.sollavex.data.skin

interface SollaVexSkinProvider {

    suspend fun getSkin(): SkinData?

    suspend fun updateSkin(skin: SkinData)

    suspend fun deleteSkin()

}
