/*
 * Contract for reading, replacing and removing the single stored Skin.
 */
package com.rentania.data.skin

interface SkinProvider2 {
    suspend fun deleteSkin()
    suspend fun getSkin(): Skin?
    suspend fun updateSkin(skin: Skin)
}
