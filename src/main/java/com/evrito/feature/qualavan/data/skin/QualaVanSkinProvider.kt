/*
 * Contract for reading, replacing and deleting the stored QualaVan skin.
 */
package com.evrito.feature.qualavan.data.skin

interface QualaVanSkinProvider {
    suspend fun getSkin(): QualaVanSkin?
    suspend fun deleteSkin()
    suspend fun updateSkin(skin: QualaVanSkin)
}
