/*
 * Suspending update that takes a skin id, a screen density and the previous skin, and returns the
 * new skin or null.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.offers.subscription.skin.SubscriptionSkin
import com.rentania.utils.ScreenDensity

interface SkinUpdater {
    suspend fun updateSkin(skinId: Int, skinScale: ScreenDensity, oldSkin: SubscriptionSkin?): SubscriptionSkin?
}
