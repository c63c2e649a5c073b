/*
 * Declares suspending calls that fetch a possibly absent subscription skin and apply one.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkin

internal interface SkinRepository2 {
    suspend fun fetchSkin(): SubscriptionSkin?

    suspend fun applySkin(skin: SubscriptionSkin)
}
