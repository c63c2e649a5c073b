/*
 * Contract for saving, reading and clearing the single current charity-event skin, all as
 * suspending calls.
 */
package com.rentania.data.skin

interface SkinProvider {
    suspend fun updateSkin(skin: CharityEventSkin)

    suspend fun getSkin(): CharityEventSkin?

    suspend fun deleteSkin()
}
