/*
 * Contract to read, replace and clear the stored subscription skin.
 */
package com.rentania.mpuzzle.android.offers.subscription.skin

interface SubscriptionSkinProvider {
    suspend fun getSkin(): SubscriptionSkin?
    suspend fun updateSkin(skin: SubscriptionSkin)
    suspend fun deleteSkin()
}
