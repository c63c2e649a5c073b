/*
 * Contract for fetching a subscription skin at a given density, given any previous skin.
 */
package com.rentania.mpuzzle.android.offers.subscription.skin

import com.rentania.utils.ScreenDensity

interface SkinDownloader {
    suspend fun download(skinId: Int, skinScale: ScreenDensity, oldSkin: SubscriptionSkin?): SubscriptionSkin?
}
